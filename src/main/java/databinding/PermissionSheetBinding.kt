/*
 * Wraps the permission sheet's inflated view tree. bind looks up each row layout, its button and
 * the extra-permissions text by id under the given view, and hands them to the constructor, which
 * keeps them as public fields for callers to wire up. bind casts the passed view to LinearLayout,
 * so the layout's top view must be one or a ClassCastException follows.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.prilanix.touchthenotch.R

/** The permission sheet (layout "about"): a row with its button per kind of permission. */
class PermissionSheetBinding(
    private val root: LinearLayout,
    @JvmField val notificationLayout: LinearLayout,
    @JvmField val notificationButton: MaterialButton,
    @JvmField val accessibilityLayout: LinearLayout,
    @JvmField val accessibilityButton: MaterialButton,
    @JvmField val writeSettingsLayout: LinearLayout,
    @JvmField val writeSettingsButton: MaterialButton,
    @JvmField val otherLayout: LinearLayout,
    @JvmField val otherButton: MaterialButton,
    @JvmField val otherPermissionsText: TextView,
    @JvmField val usageLayout: LinearLayout,
    @JvmField val usageButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /** Every view is required; a missing one aborts with its resource name. */
        @JvmStatic
        fun bind(view: View): PermissionSheetBinding {
            // Local helper shared by every lookup below; T is inferred from the constructor slot
            // each call fills, and a lookup that finds nothing throws before the binding is built,
            // naming the resource so the broken layout is easy to find.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Arguments must follow the constructor's parameter order: swapping two finds of the
            // same view type, such as two buttons, still compiles but binds the wrong views.
            return PermissionSheetBinding(
                view as LinearLayout,
                find(R.id.notification_layout), find(R.id.notification_button),
                find(R.id.accessibility_layout), find(R.id.accessibility_button),
                find(R.id.write_settings_layout), find(R.id.write_settings_button),
                find(R.id.other_layout), find(R.id.other_button), find(R.id.other_permissions_text),
                find(R.id.usage_layout), find(R.id.usage_button),
            )
        }
    }
}
