package app.actions

import android.content.Intent
import androidx.core.os.bundleOf
import app.notch.util.NotchUtils
import android.provider.ContactsContract
import app.menu.ui.ItemType
import app.permissions.BrightnessRangeFragment
import app.permissions.InitSheetFragment
import app.permissions.MenuTypeFragment
import app.permissions.MenuTypeInitModel
import app.permissions.TextInputFragment
import app.permissions.PermissionsFragment
import app.upgrade.UpgradeBottomSheet
import com.prilanix.touchthenotch.ui.activities.MainActivity
import com.prilanix.touchthenotch.ui.activities.ShortcutPickerActivity
import com.prilanix.touchthenotch.ui.activities.TransparentServiceLauncherActivity

/** Runs a request of the main view model on MainActivity: opens the sheet or the screen it asks for. */
internal class HandleMainStateTask(private val mainActivity: MainActivity) {
    fun run(action: MainAction) {
        val fragments = mainActivity.supportFragmentManager
        when (action) {
            is ShowActionBottomSheet -> {
                mainActivity.getViewModel().sheet = action.initModel
                InitSheetFragment().apply { arguments = bundleOf("init_model" to action.initModel) }
                    .show(fragments, "ActionBottomSheet")
            }

            // Premium entries lead to the upgrade sheet; nothing is stored for them.
            is OpenUpgradeBottomSheet -> UpgradeBottomSheet.newInstance(action.initModel).show(fragments, UpgradeBottomSheet.TAG)

            // The permission sheet runs the entry again once everything is granted.
            is RequestSettingPermission -> PermissionsFragment().apply {
                arguments = bundleOf("init_model" to action.permissionInitModel)
                pendingAction = PendingAction(mainActivity, action)
            }.show(fragments, "PermissionBottomSheetDialog")

            is CreateShortcutAction -> {
                val intent = Intent(mainActivity, TransparentServiceLauncherActivity::class.java).apply {
                    this.action = "action_create_shortcut_action_notch"
                    putExtra("menu_type", action.item.type?.code ?: 0)
                    putExtra("gesture_id", action.shortcutId)
                }
                NotchUtils.createShortcut(action.shortcutId, mainActivity, action.item.title, intent)
            }

            is OpenOptionSheet -> {
                val sheet = when (action.type) {
                    ItemType.TYPE_SWITCH_BRIGHTNESS -> BrightnessRangeFragment()
                    ItemType.TYPE_BROWSE_FAVORITE_WEBSITE -> TextInputFragment()
                    else -> MenuTypeFragment().apply { arguments = bundleOf("init_model" to MenuTypeInitModel(action.type.code)) }
                }
                sheet.show(fragments, "OptionsBottomSheet")
            }

            is PickContactAction ->
                mainActivity.contactPickerLauncher.launch(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI))

            // The picked shortcut comes back to MainActivityCallback, which stores it for this gesture.
            is ActivityLaunchAction -> {
                mainActivity.lastSelectedTab = mainActivity.getViewModel().activeId ?: -1
                mainActivity.activityLauncher.launch(
                    Intent(mainActivity, ShortcutPickerActivity::class.java)
                        .putExtra("extra_component_name", action.activityName)
                        .putExtra("extra_app_name", action.title)
                )
            }
        }
    }
}
