package app.notch.util

/**
 * The last action that started a capture, for the recording notification's "stop_action" when its
 * intent carries no extras (ScreenEventReceiver kind 3).
 */
object NotificationHelper {
    /** The ItemType code ("menu_type"). */
    @JvmField
    var menuType: Int = 0

    /** The gesture code ("action_type"), 3 by default as for the shortcut extras. */
    @JvmField
    var actionType: Int = 3
}
