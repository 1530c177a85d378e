/*
 * Gives Java callers a static way to build the upgrade screen's intent by delegating to
 * UpgradeActivity.getUpgradeIntent.
 */
package app.upgrade

import android.content.Context
import android.content.Intent
import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity

/** Opens the upgrade screen from the main menu. */
object UpgradeLauncher {
    @JvmStatic
    fun createIntent(context: Context): Intent = UpgradeActivity.getUpgradeIntent(context)
}
