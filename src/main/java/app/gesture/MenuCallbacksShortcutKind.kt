package app.gesture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import com.prilanix.touchthenotch.ui.activities.ShortcutFlowActivity
import com.prilanix.touchthenotch.ui.activities.TransparentServiceLauncherActivity
import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity
import app.menu.ui.FullWidthMenuData
import app.notch.util.AppPrefs
import app.notch.util.NotchUtils
import com.prilanix.touchthenotch.R

/**
 * Out of the build: MenuCallbacks' kind 1 (ShortcutFlowActivity's list, making a home-screen
 * shortcut for the tapped action), moved here unchanged from MenuCallbacks.onMenuSelected until
 * the shortcut screens are in the build.
 */
private fun MenuCallbacksShortcutKind(kind: Int, target: Any, item: FullWidthMenuData?) {
        when (kind) {
            1 -> {
            if (item == null) return
            val activity = target as ShortcutFlowActivity
            if (item.isPremium) {
                AppPrefs.mPref.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false)
                if (1 == 0) {
                    AppPrefs.mPref.getBoolean("lk32j4l23kj423lk4jlk2j4l23", false)
                    if (1 == 0) {
                        activity.startActivity(UpgradeActivity.getUpgradeIntent(activity))
                        return
                    }
                }
            }
            // The shortcut reopens the launcher activity with the menu type, which is 0 when
            // itemType is null.
            val intent = Intent(activity, TransparentServiceLauncherActivity::class.java).apply {
                action = "action_create_shortcut_action_notch"
                putExtra("menu_type", item.type?.kind ?: 0)
            }
            val label = item.title
            // When opened for ACTION_CREATE_SHORTCUT, the shortcut goes back to the caller as the
            // result. Otherwise it is pinned directly.
            if (activity.intent.action == Intent.ACTION_CREATE_SHORTCUT) {
                val shortcutId = kotlin.random.Random.Default.nextInt()
                // Throws if the item has no title.
                val shortcutLabel = label!!
                    val resultIntent: Intent
                    // On API 26+ the result comes from ShortcutManager. The legacy extras are
                    // added as well, so readers of either form can use it.
                    if (Build.VERSION.SDK_INT >= 26) {
                    val manager = activity.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
                    val info = ShortcutInfo.Builder(activity, "action_notch_actions_shortcut_$shortcutId")
                        .setShortLabel(shortcutLabel)
                        .setIcon(Icon.createWithResource(activity, R.drawable.app_ic_stat_icon))
                        .setIntent(intent)
                        .build()
                    resultIntent = manager.createShortcutResultIntent(info)
                        val iconResource = Intent.ShortcutIconResource.fromContext(activity, R.drawable.app_ic_stat_icon)
                    resultIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
                    resultIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutLabel)
                    resultIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource)
                    resultIntent.putExtra("duplicate",false)
                } else {
                    val iconResource = Intent.ShortcutIconResource.fromContext(activity, R.drawable.app_ic_stat_icon)
                    resultIntent = Intent().apply {
                        putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
                        putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutLabel)
                        putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource)
                        putExtra("duplicate",false)
                    }
                }
                // The result must be set before finish for the caller to receive it.
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            } else {
                NotchUtils.createShortcut(kotlin.random.Random.Default.nextInt(), activity, label, intent)
            }
        }
        }
}
