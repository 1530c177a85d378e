package app.notch.util

import android.view.View
import app.banner.BannerItem
import app.embedded.EmbeddedActivitiesData
import app.grid.GridItemData
import app.media2.MediaFileTypeData
import app.menu.ui.FullWidthMenuData
import java.io.File

/**
 * The row callbacks of FeedAdapter's lists. Each screen overrides the ones its rows use; the rest
 * do nothing.
 */
open class FeedCallbacks {
    /** A touch-bar app was tapped. */
    open fun onItemClicked(item: GridItemData?) {}

    /** A media file row was tapped while nothing is selected. */
    open fun onFileSelected(file: File?) {}

    /** An embedded-activities app row was expanded (its activities go in at [index]) or collapsed. */
    open fun onExpandToggled(item: EmbeddedActivitiesData?, index: Int) {}

    /** How many media files are selected. */
    open fun getSelectedCount(): Int = 0

    /** A media file row was selected or deselected. */
    open fun onToggled(item: MediaFileTypeData?, value: Boolean) {}

    /** A menu row was tapped; lists without their own handling treat it as [onItemAction]. */
    open fun onMenuSelected(item: FullWidthMenuData?, position: Int) = onItemAction(item, position)

    /** The options button of a media file row was tapped. */
    open fun onOptionsClicked(view: View, item: MediaFileTypeData, position: Int) {}

    /** A row needs a permission the app does not hold. */
    open fun requestStoragePermission() {}

    /** A menu row of the main list was tapped. */
    open fun onItemAction(item: FullWidthMenuData?, position: Int) {}

    /** A gesture row was long-pressed; [id] is its gesture code. */
    open fun onGestureLongPressed(id: Int?) {}

    /** A gesture row was tapped. */
    open fun onGestureSelected(item: BannerItem?) {}
}
