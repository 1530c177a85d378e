package app.actions

import android.app.Activity

/** The action that waits on the permission sheet, run again once the permissions are granted. */
class PendingAction(val activity: Activity, val action: MainAction)
