/*
 * Routes list events from several screens through one FeedCallbacks subclass, where kind picks
 * both the screen and which handlers act. Each override checks kind first and casts target to that
 * screen's type. For other kinds it either returns or defers to FeedCallbacks. Kind 0 launches
 * apps from the accessibility service, kind 1 builds shortcuts in ShortcutFlowActivity, kind 2
 * drives InitSheetFragment's expandable list and sheet actions, and kind 3 handles media files in
 * ResultsSheetFragment. State is shared through the target's adapter items and view model.
 */
package app.gesture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import androidx.appcompat.widget.PopupMenu
import com.prilanix.touchthenotch.R
import com.prilanix.touchthenotch.services.NotchAccessibilityService
import com.prilanix.touchthenotch.ui.activities.MainActivity
import com.prilanix.touchthenotch.ui.activities.MediaPlayerActivity
import com.prilanix.touchthenotch.ui.activities.ShortcutFlowActivity
import com.prilanix.touchthenotch.ui.activities.TransparentServiceLauncherActivity
import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity
import app.actions.ActivityLaunchAction
import app.actions.LaunchActionSuspend
import app.actions.SelectingState
import app.settings.ResultsSheetFragment
import app.permissions.InitSheetFragment
import app.notch.util.AppPrefs
import app.notch.util.BackgroundTasks
import app.notch.util.NotchUtils
import app.notch.util.FeedCallbacks
import app.embedded.EmbeddedActivitiesData
import app.media2.MediaFileTypeData
import app.menu.ui.FullWidthMenuData
import app.grid.GridItemData
import java.io.File
import java.util.Locale
import app.menu.model.ActionItem
import app.settings.MenuActionHandler

/**
 * kind and target must match as paired above; each as cast throws ClassCastException when target
 * has another type.
 */
class MenuCallbacks(
    private val kind: Int,
    private val target: Any,
) : FeedCallbacks() {
    /**
     * Opens the tapped app through its launch intent, using the service that appLauncher holds as
     * the starting context.
     */
    override fun onItemClicked(item: GridItemData?) {
        if (kind != 0) return
        val service = target as NotchAccessibilityService
        val pkg = item?.packageName
        // hideTouchBar below runs even when there is no package or no launch intent.
        val appLauncher = service.actionDispatcher.appLauncher()
        if (pkg != null) {
            val context = appLauncher.service
            val launchIntent = context.packageManager.getLaunchIntentForPackage(pkg)
            if (launchIntent != null) {
                // Starting an activity from a service context, which is not an Activity, needs
                // FLAG_ACTIVITY_NEW_TASK.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(launchIntent)
            }
        }
        service.hideTouchBar()
    }

    /**
     * Builds a MediaPlayerActivity intent carrying the file path, a MIME type and a file URI, then
     * launches it through playerLauncher; a null file or missing context launches nothing.
     */
    override fun onFileSelected(file: File?) {
        if (kind != 3) return
        val fragment = target as ResultsSheetFragment
        val context = fragment.context ?: return
        val intent = file?.let {
                val intent = Intent(context, MediaPlayerActivity::class.java).apply {
                    putExtra("ad2fd2sa2sdf", it.path)
                    
        // The extension is lowercased before the MIME lookup: clip.MP4 gives mp4 and then
        // video/mp4, while an unknown extension stores a null type.
        val extension = it.extension.lowercase(Locale.getDefault())
        putExtra("sd2344jjj4j4j", MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension))
                    data = Uri.fromFile(it)
                }
            intent
        }
        intent?.let {
                
    // The showAdOnResume flag is set only when the host is MainActivity, and before the launch.
    if (fragment.activity is MainActivity) (fragment.activity as MainActivity).showAdOnResume = true
        fragment.playerLauncher?.launch(it)
            }
    }

    /**
     * Expands or collapses a kind 2 group in the sheet list, with index as the position where the
     * group's children start.
     */
    override fun onExpandToggled(item: EmbeddedActivitiesData?, index: Int) {
        when (kind) {
            2 -> {
            val fragment = target as InitSheetFragment
            if (item != null && item.isExpanded) {
            val adapter = fragment.adapter
            // Each child goes in after the one before it, so they keep their order. Children [a, b]
            // at 3 give a at 3 and b at 4.
            item.list?.forEachIndexed { i, child ->
            (adapter.items as? MutableList<ActionItem>)?.add(index + i, child as ActionItem)
            adapter.notifyItemRangeInserted(index + i, 1)
            }
            } else {
            val adapter = fragment.adapter
            val children = item?.list
            if (children != null) {
            // Each pass removes the row at index, so the next child shifts into it: children [a,
            // b] at 3 go as a at 3, then b, now also at 3.
            repeat(children.size) {
            (adapter.items as? MutableList<ActionItem>)?.removeAt(index)
            adapter.notifyItemRangeRemoved(index, 1)
            }
            }
            }
        }
            else -> {}
        }
    }

    /**
     * Only kind 3 reports the view model's running count; other kinds use the FeedCallbacks value.
     */
    override fun getSelectedCount(): Int = when (kind) {
        3 -> (target as ResultsSheetFragment).viewModel.selectedCount
        else -> super.getSelectedCount()
    }

    /**
     * Sets the item's flag and moves selectedCount by one, then picks the state from the new
     * count: 0 to 1 enters SelectingState, 1 to 0 calls resetState, and a count below zero
     * triggers neither.
     */
    override fun onToggled(item: MediaFileTypeData?, value: Boolean) {
        if (kind != 3) return
        val viewModel = (target as ResultsSheetFragment).viewModel
        item?.selected = value
            viewModel.selectedCount = if (value) viewModel.selectedCount + 1 else viewModel.selectedCount - 1
    viewModel.apply {
                if (selectedCount > 0) setState(SelectingState) else if (selectedCount == 0) resetState()
            }
    }

    /**
     * Kind 1 turns the chosen menu into a shortcut; kind 2 stores the position, even for a null
     * item, then acts by the sheet's type.
     */
    override fun onMenuSelected(item: FullWidthMenuData?, position: Int) {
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
            val intent = Intent(activity, TransparentServiceLauncherActivity::class.java).apply {
                action = "action_create_shortcut_action_notch"
                // The shortcut intent carries only the action string and the menu type's code, or
                // 0 when type is null.
                putExtra("menu_type", item.type?.code ?: 0)
            }
            val label = item.title
            // When a launcher opened this activity with ACTION_CREATE_SHORTCUT, the shortcut goes
            // back as the activity result and the activity finishes; otherwise
            // NotchUtils.createShortcut makes it.
            if (activity.intent.action == Intent.ACTION_CREATE_SHORTCUT) {
                // A random number in the id keeps repeated shortcuts for the same menu apart,
                // barring a collision.
                val shortcutId = kotlin.random.Random.Default.nextInt()
                val shortcutLabel = label!!
                    val resultIntent: Intent
                    // From Android O the ShortcutManager result intent is used, and the same
                    // legacy extras as the older branch are added to it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            } else {
                NotchUtils.createShortcut(kotlin.random.Random.Default.nextInt(), activity, label, intent)
            }
        }
            2 -> {
            val fragment = target as InitSheetFragment
            fragment.selectedPosition = position
            if (item != null) {
            // Branches are tried in order and the first match wins; the first and the else branch
            // do the same launch and clear.
            when {
                    fragment.initModel?.sheetType == "jl3k5j3l4k5j" -> {
                    val viewModel = fragment.model
                    BackgroundTasks.launch(LaunchActionSuspend(item, viewModel, fragment.initModel, null))
                    fragment.clearSelection()
                }
                fragment.initModel?.sheetType == "eme3me54k5j" -> {
                    val viewModel = fragment.model
                    val title = item.title; val packageName = item.packageName
                    // clearSelection sits inside this let, so a null type stores nothing and also
                    // leaves the selection in place.
                    item.type?.let {
                            viewModel.storeAction(it, Bundle().apply {
                                putString("mu2n2e2er2has2an", packageName)
                                putString("ad5f5gh5gfd", title)
                            })
                    fragment.clearSelection()
                }
            }
                fragment.initModel?.sheetType == "sus1u1su1d" -> {
                    // A null title becomes an empty string; a missing description skips the
                    // launch, but the selection is still cleared.
                    val title = item.title ?: ""
                    val activityName = item.description
                    if (activityName != null) {
                            val viewModel = fragment.model
                            viewModel.dispatchAction(ActivityLaunchAction(activityName, viewModel.installedApps, title))
                }
                    fragment.clearSelection()
                }
                fragment.initModel?.sheetType == "sho2ws2kd" -> {
                    // refreshSelection runs before the filter reads isSelected, and items that are
                    // not FullWidthMenuData are then dropped.
                    fragment.refreshSelection()
                    val selectedItems = fragment.initModel?.items?.filter { (it as ActionItem).isSelected() }?.mapNotNull { it as? FullWidthMenuData }
                    val viewModel = fragment.model
                    val menu = item.type
                    menu?.let {
            // Package names join with a comma and titles with a comma and space: packages p1 and
            // p2 titled Mail and Maps give p1,p2 and Mail, Maps. This branch leaves the selection
            // in place.
            val topMenuPackageName = selectedItems?.map { it.packageName }?.joinToString(",")
            val topMenuTitles = selectedItems?.map { it.title }?.joinToString(", ")
            viewModel.storeAction(it, Bundle().apply {
                            putString("dh3fj3hj3h", topMenuPackageName)
                            putString("a3fjs3hj3h", topMenuTitles)
                            }
            )
        }
                }
                // This branch matches on the sheet title, compared with a string resource, rather
                // than on sheetType.
                fragment.initModel?.title == fragment.getString(R.string.wari_tnrima_twount_thruh) -> {
                    val packageName = item.packageName
                        if (packageName != null) {
                    val isChecked = item.selected
                    with(AppPrefs.mPref.edit()) {
                        // The key is the package name: an absent key or an unselected item writes
                        // true, and a present key on a selected item is removed.
                        if (!AppPrefs.mPref.contains(packageName) || !isChecked) putBoolean(packageName, true) else remove(packageName)
                        // Every toggle also stores the current time in milliseconds as a string,
                        // and apply() writes both edits asynchronously.
                        putString("b1234la5432c45678k", System.currentTimeMillis().toString())
                            apply()
                    }
                }
                }
                else -> {
                    val viewModel = fragment.model
                    BackgroundTasks.launch(LaunchActionSuspend(item, viewModel, fragment.initModel, null))
                    fragment.clearSelection()
                }
            }
        }
        }
            else -> {}
        }
    }

    /**
     * Kind 3 opens a popup menu whose clicks go to MenuActionHandler with this row's position and
     * item; other kinds defer to FeedCallbacks.
     */
    override fun onOptionsClicked(view: View, item: MediaFileTypeData, position: Int) {
        if (kind != 3) {
            super.onOptionsClicked(view, item, position)
            return
        }
        val fragment = target as ResultsSheetFragment
        val context = view.context
        val popupMenu = PopupMenu(context, view)
        popupMenu.menuInflater.inflate(R.menu.listsmenutop2r22nd, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(MenuActionHandler(fragment, position, item))
        popupMenu.show()
    }
}
