/*
 * Two independent pieces share the service: a nullable state code that other code writes and
 * reads, and a query that turns aggregated usage statistics into package names.
 */
package app.capture

import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.os.Process
import android.provider.Settings
import com.prilanix.touchthenotch.services.NotchAccessibilityService

/**
 * The quick-app lists: [state] is the ItemType code of the list the touch bar shows, -1 when none
 * (ServiceToggleLambda, ResetStateCoroutine); [usedApps] reads the lists from the usage statistics.
 */
class UsageTracker(private val service: NotchAccessibilityService) {
    @JvmField
    var state: Int? = -1

    /**
     * The launchable apps used in the last [USAGE_DAYS] days, most recent first or, with [mostUsed],
     * longest in the foreground first; at most [MAX_APPS], this app left out. Without usage access
     * its settings screen opens and the result is null.
     */
    fun usedApps(mostUsed: Boolean): List<String>? {
        val appOps = service.getSystemService(AppOpsManager::class.java)
        // The app op is checked for this app's own uid and package. Any mode other than
        // MODE_ALLOWED, such as MODE_DEFAULT or MODE_IGNORED, counts as no access.
        if (appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), service.packageName) != AppOpsManager.MODE_ALLOWED) {
            service.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return null
        }
        val now = System.currentTimeMillis()
        // The window is 7 × 24 × 60 × 60 = 604800, times 1000L = 604800000 ms back from now. The
        // Long factor makes the final product a Long.
        val stats = service.getSystemService(UsageStatsManager::class.java)
            .queryAndAggregateUsageStats(now - USAGE_DAYS * 24 * 60 * 60 * 1000L, now).values
        val pm = service.packageManager
        // Apps with no foreground time are dropped. The launch-intent filter runs after sorting
        // but before take, so the eight places go only to apps that can be started.
        return stats.asSequence()
            .filter { it.packageName != service.packageName && it.totalTimeInForeground > 0 }
            .sortedByDescending { if (mostUsed) it.totalTimeInForeground else it.lastTimeUsed }
            .map { it.packageName }
            .filter { pm.getLaunchIntentForPackage(it) != null }
            .take(MAX_APPS)
            .toList()
    }

    private companion object {
        const val USAGE_DAYS = 7
        const val MAX_APPS = 8
    }
}
