package app.actions

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.banner.BannerItem
import app.camera.VideoCacheManager
import app.embedded.EmbeddedActivitiesData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.gesture.ActionType
import app.menu.model.ActionItem
import app.menu.ui.FullWidthMenuData
import app.menu.ui.ItemType
import app.notch.util.AppPrefs
import app.notch.util.NotchUtils
import app.permissions.InitModel
import com.prilanix.touchthenotch.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The main screen's state, shared by MainActivity and the fragments and sheets it hosts: the
 * gesture list, the gesture whose action is being chosen, and the requests to the screen.
 */
class MenuViewModel(application: Application) : AndroidViewModel(application) {
    /** The application, under the name the action coroutines read. */
    @JvmField
    val application: Application = application

    private val _serviceRunning = MutableStateFlow(false)
    val serviceRunning: StateFlow<Boolean> = _serviceRunning.asStateFlow()

    private val _premium = MutableStateFlow(AppPrefs.shouldSkipPrompt())
    val premium: StateFlow<Boolean> = _premium.asStateFlow()

    /** The gesture (its code) whose action is being chosen; the suffix of its per-gesture keys. */
    @JvmField
    var activeId: Int? = null

    /** The list sheet last opened (MainActivityCallback reads its type). */
    @JvmField
    var sheet: InitModel? = null

    /** The action catalogue the action sheet lists. */
    @JvmField
    val installedApps: List<ActionItem> = NotchUtils.getQuickActions(application)

    /** The main list: a row per gesture, with the action stored for it. */
    @JvmField
    val items: MutableStateFlow<List<ActionItem>> = MutableStateFlow(ActionType.entries.map { gestureRow(it) })

    /** Requests to the screen (sheets, screens), run by HandleMainStateTask while MainActivity is started. */
    val menuCommands = MutableSharedFlow<MainAction>()
    val state: Flow<MainAction> = menuCommands

    /** Changes to the main list, applied by MainFragmentEventCollector. */
    val menuEvents = MutableSharedFlow<AdapterUpdate>()
    val events: Flow<AdapterUpdate> = menuEvents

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
        VideoCacheManager.logEvent("entitlement_revoked", Pair("type", type), null, 4)
        return true
    }

    fun getMenuItems(): List<ActionItem> = items.value

    fun dispatchAction(action: MainAction) {
        viewModelScope.launch { DispatchActionTask(this@MenuViewModel, action).invokeSuspend() }
    }

    fun dispatchEffect(update: AdapterUpdate) {
        viewModelScope.launch { DispatchEffectTask(this@MenuViewModel, update).invokeSuspend() }
    }

    /**
     * Stores [type] with its options ([bundle]) for the active gesture, then refreshes that
     * gesture's row. Nothing is stored while no gesture is active.
     */
    fun storeAction(type: ItemType, bundle: Bundle) {
        val id = activeId ?: return
        AppPrefs.saveBundle(id, bundle)
        AppPrefs.setSlot(id, type.code)
        val position = getMenuItems().indexOfFirst { it is BannerItem && it.id == id }
        val row = getMenuItems().getOrNull(position) as? BannerItem ?: return
        row.subtitle = getMenuTitle(type.code, id)
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = ItemChangedSuspend(this, position, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * A chosen catalogue entry. An entry with options opens its sheet or picker, which stores it
     * with them; any other entry is stored for the active gesture at once.
     */
    fun onMenuSelected(item: FullWidthMenuData, initModel: InitModel?, fromFullwidth: Boolean) {
        val type = item.type ?: return
        if (initModel != null) sheet = initModel
        when (type) {
            ItemType.TYPE_OPEN_APP -> viewModelScope.launch { LoadAppSelection(this@MenuViewModel, OPEN_APP_SHEET, type).invokeSuspend() }
            ItemType.TYPE_QUICK_APP_CUSTOM_SELECTED -> viewModelScope.launch { LoadAppSelection(this@MenuViewModel, "sho2ws2kd", type).invokeSuspend() }
            ItemType.TYPE_EMBEDDED_ACTION_ACTIVITIES -> viewModelScope.launch { FindSelectedAppIndex(this@MenuViewModel).invokeSuspend() }
            ItemType.TYPE_EMBEDDED_ACTION_IN_APP_SHORTCUT -> viewModelScope.launch { applyList(shortcutApps.await()) }
            ItemType.TYPE_QUICK_DIAL -> dispatchAction(PickContactAction)
            ItemType.TYPE_SWITCH_BRIGHTNESS, ItemType.TYPE_BROWSE_FAVORITE_WEBSITE, ItemType.TYPE_TOGGLE_TORCH,
            ItemType.TYPE_SILENT_RECORDING_AUDIO, ItemType.TYPE_SILENT_RECORDING_CAMERA_BACK, ItemType.TYPE_SILENT_RECORDING_CAMERA_FRONT,
            ItemType.TYPE_SILENT_CAPTURE_CAMERA_BACK, ItemType.TYPE_SILENT_CAPTURE_CAMERA_FRONT, ItemType.TYPE_SCREEN_RECORDING,
            ItemType.TYPE_QUICK_APP_RECENTLY_USED, ItemType.TYPE_QUICK_APP_MOST_USED -> dispatchAction(OpenOptionSheet(type))
            else -> storeAction(type, Bundle())
        }
    }

    /** The stored entry of a gesture chosen again (long press on its row) when its type is one of [types]. */
    fun onMenuSelected(item: FullWidthMenuData, initModel: InitModel?, types: List<ItemType?>) {
        if (item.type in types) onMenuSelected(item, initModel, false)
    }

    /** The launcher apps, for the open-app and selected-apps sheets. */
    @Suppress("UNCHECKED_CAST")
    val launcherApps: Deferred<List<FullWidthMenuData>> by lazy {
        viewModelScope.async(Dispatchers.IO, block = LoadLauncherAppsSuspend(this, null) as suspend CoroutineScope.() -> List<FullWidthMenuData>)
    }

    /** The installed apps with their exported screens, for the app-screens sheet. */
    @Suppress("UNCHECKED_CAST")
    val embeddedItems: Deferred<List<EmbeddedActivitiesData>> by lazy {
        viewModelScope.async(Dispatchers.IO, block = LoadInstalledAppsSuspend(this, null) as suspend CoroutineScope.() -> List<EmbeddedActivitiesData>)
    }

    /** The apps that offer in-app shortcuts, for the in-app-shortcut sheet. */
    @Suppress("UNCHECKED_CAST")
    val shortcutApps: Deferred<List<FullWidthMenuData>> by lazy {
        viewModelScope.async(Dispatchers.IO, block = LoadShortcutsSuspend(this, null) as suspend CoroutineScope.() -> List<FullWidthMenuData>)
    }

    /** Shows an app list sheet of type [sheetType] (LoadAppSelection). */
    @Suppress("UNCHECKED_CAST")
    fun applyItems(application: Application, list: List<FullWidthMenuData>, sheetType: String) {
        viewModelScope.launch(block = LoadSheetCoroutine(this, application, list, sheetType, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Shows the app-screens sheet scrolled to the stored app and screen (FindSelectedAppIndex). */
    @Suppress("UNCHECKED_CAST")
    fun applyEmbeddedList(list: List<Any>, appIndex: Int, activityIndex: Int) {
        val app = Ref.IntRef().apply { element = appIndex }
        val activity = Ref.IntRef().apply { element = activityIndex }
        viewModelScope.launch(block = CountSheetCoroutine(this, ArrayList(list), app, activity, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Shows the in-app-shortcut sheet. */
    @Suppress("UNCHECKED_CAST")
    fun applyList(list: List<FullWidthMenuData>) {
        viewModelScope.launch(block = ListSheetCoroutine(this, ArrayList(list), null) as suspend CoroutineScope.() -> Unit)
    }

    /** The row text for the action [code] stored for gesture [slotId]. */
    fun getMenuTitle(code: Int, slotId: Int): String {
        val app = application
        val title = NotchUtils.findActionByType(app, code)?.title ?: app.getString(R.string.text_none)
        val shortcut = AppPrefs.mPref.getString("ssr2has2an$slotId", null)
        return if (code == ItemType.TYPE_EMBEDDED_ACTION_IN_APP_SHORTCUT.code && shortcut != null) "$title: $shortcut" else title
    }

    private fun gestureRow(gesture: ActionType): BannerItem {
        val app = application
        val code = when (gesture.code) {
            0 -> AppPrefs.getSlotAction2()
            1 -> AppPrefs.getSlotAction0()
            2 -> AppPrefs.getSlotAction1()
            3 -> AppPrefs.getSlotAction3()
            else -> AppPrefs.getSlotAction4()
        }
        val title = app.getString(GESTURE_TITLES[gesture.ordinal])
        return BannerItem(gesture.code, R.mipmap.ic_launcher, title, getMenuTitle(code, gesture.code))
    }

    companion object {
        private val GESTURE_TITLES = intArrayOf(
            R.string.gesture_single_touch, R.string.gesture_double_touch, R.string.gesture_long_touch,
            R.string.gesture_swipe_left, R.string.gesture_swipe_right,
        )

        /** The type of the open-app sheet: none of the special sheets, so a pick stores the app. */
        private const val OPEN_APP_SHEET = "asdfgfdsasdffdfm"

        /** Without the purchase, the action sheet preloads an interstitial for its dismissal. */
        @JvmStatic
        fun isLocked(): Boolean = !AppPrefs.shouldSkipPrompt()
    }
}
