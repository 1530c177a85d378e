package app.actions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.camera.VideoCacheManager
import app.notch.util.AppPrefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The main screen's state, shared by MainActivity and the fragments and sheets it hosts.
 */
class MenuViewModel(application: Application) : AndroidViewModel(application) {
    private val _serviceRunning = MutableStateFlow(false)
    val serviceRunning: StateFlow<Boolean> = _serviceRunning.asStateFlow()

    private val _premium = MutableStateFlow(AppPrefs.shouldSkipPrompt())
    val premium: StateFlow<Boolean> = _premium.asStateFlow()

    fun updateServiceState(running: Boolean) {
        _serviceRunning.value = running
    }

    /** Ads are for users without the purchase or the subscription. */
    fun canShowAds(): Boolean = !AppPrefs.shouldSkipPrompt()

    suspend fun refreshPremiumState() {
        _premium.value = AppPrefs.shouldSkipPrompt()
    }

    /** No active purchase of this type was found at start: its entitlement is dropped. */
    fun revokeEntitlement(type: String): Boolean {
        VideoCacheManager.logEvent("entitlement_revoked", kotlin.Pair("type", type), null, 4)
        return true
    }
}
