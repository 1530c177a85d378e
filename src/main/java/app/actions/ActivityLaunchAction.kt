package app.actions

/**
 * Open the in-app shortcut picker of the app whose shortcut activity is [activityName]
 * ("package/class"), titled [title]; [items] is the list the pick came from.
 */
class ActivityLaunchAction(@JvmField val activityName: String, @JvmField val items: Any?, @JvmField val title: String) : MainAction
