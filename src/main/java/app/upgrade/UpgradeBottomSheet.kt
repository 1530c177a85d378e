/*
 * Shows a bottom sheet for a locked premium item, with a button that leads to the upgrade screen.
 * newInstance packs the item's title and icon into the fragment's arguments, which survive
 * recreation. onCreateView reads them back, so a sheet built without newInstance throws in
 * requireArguments.
 */
package app.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import app.banner.BannerItem
import app.menu.ui.FullWidthMenuData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prilanix.touchthenotch.R

/**
 * The sheet OpenUpgradeBottomSheet asks for: the locked premium item (its title and icon) and a
 * button to the upgrade screen. Made with [newInstance] from the action's UpgradeSheetModel.
 */
class UpgradeBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_upgrade, container, false)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.upgrade_sheet_title).text = args.getString(ARG_TITLE)
        val icon = view.findViewById<ImageView>(R.id.upgrade_sheet_icon)
        val iconRes = args.getInt(ARG_ICON)
        // A missing icon reads back as 0, and 0 hides the icon view instead of showing an empty
        // image.
        if (iconRes != 0) icon.setImageResource(iconRes) else icon.visibility = View.GONE
        view.findViewById<View>(R.id.upgrade_sheet_button).setOnClickListener {
            startActivity(UpgradeLauncher.createIntent(requireContext()))
            // The sheet is dismissed after the upgrade screen is started, so it is gone when the
            // user comes back.
            dismiss()
        }
        return view
    }

    companion object {
        const val TAG = "UpgradeBottomSheet"
        private const val ARG_TITLE = "upgrade_item_title"
        private const val ARG_ICON = "upgrade_item_icon"

        /** The sheet for the premium item of [model]: a menu entry or a gesture row. */
        @JvmStatic
        fun newInstance(model: UpgradeSheetModel): UpgradeBottomSheet {
            // A menu entry gives its title and icon (0 when menuIconRes is null) and a banner row
            // gives its own. Any other item gives a null title, shown as empty text, and no icon.
            val (title, icon) = when (val item = model.proItem) {
                is FullWidthMenuData -> item.title to (item.menuIconRes ?: 0)
                is BannerItem -> item.title to item.iconRes
                else -> null to 0
            }
            return UpgradeBottomSheet().apply { arguments = bundleOf(ARG_TITLE to title, ARG_ICON to icon) }
        }
    }
}
