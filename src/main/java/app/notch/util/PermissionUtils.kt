package app.notch.util

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.permissions.PermissionInitModel

object PermissionUtils {
    fun hasUsageAccess(context: Context?): Boolean {
        // A null context counts as no access.
        if (context == null) return false
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        } else {
            @Suppress("DEPRECATION")
            appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        }
        // Any mode other than allowed, including the default mode, counts as not granted.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    fun checkRequiredPermissions(context: Context, model: PermissionInitModel?): Boolean {
        // A check is skipped only when the model sets its flag to false, so a null model requires
        // all of them. Notification permission is only checked from Android 13.
        return (model?.notificationPermission == false || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) && (model?.accessibilityServicePermission == false || NotchUtils.isNotchServiceEnabled(context)) && (model?.writeSettingPermission == false || Settings.System.canWrite(context)) && (model?.usageAccessSettingsPermission == false || hasUsageAccess(context)) && NotchUtils.hasPermissions(context, model?.otherPermissions)
    }

    /** The notch service is enabled; no context counts as not enabled. */
    fun isTouchServiceRunning(context: Context?): Boolean = context != null && NotchUtils.isNotchServiceEnabled(context)

    /** Everything [model] asks for is granted (see [checkRequiredPermissions]). */
    fun hasPermissions(context: Context, model: PermissionInitModel?): Boolean = checkRequiredPermissions(context, model)
}
