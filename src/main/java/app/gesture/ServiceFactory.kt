/*
 * Supplies one value per kind through a no-argument invoke(): a lifecycle registry, a system
 * service, a feed adapter, a pixel size, a themed context, or a touch bar side effect.
 */
package app.gesture

import android.app.KeyguardManager
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowManager
import com.prilanix.touchthenotch.R
import com.prilanix.touchthenotch.services.NotchAccessibilityService
import app.feed.FeedAdapter

/**
 * kind fixes what invoke() produces. Values 0 to 8 each have a branch, and any other value falls to
 * else, which yields the same themed context as 7.
 */
class ServiceFactory(
    private val service: NotchAccessibilityService,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> androidx.lifecycle.LifecycleRegistry(service)
        1 -> service.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        2 -> service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The adapter's MenuCallbacks use kind 0, so item taps launch the app and hide the touch
        // bar.
        3 -> FeedAdapter(MenuCallbacks(0, service))
        4 -> service.resources.getDimensionPixelOffset(R.dimen.touch_bar_height)
        5 -> {
            // Kind 5 hides the bar's root before animateTouchBar(true) and returns Unit, so the
            // caller gets no value.
            service.touchBarHolder?.root?.visibility = View.GONE
            service.animateTouchBar(true)
            Unit
        }
        6 -> service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        7 -> ContextThemeWrapper(
            service,
            androidx.appcompat.R.style.Theme_AppCompat_NoActionBar,
        )
        8 -> service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        else -> ContextThemeWrapper(
            service,
            androidx.appcompat.R.style.Theme_AppCompat_NoActionBar,
        )
    }
}
