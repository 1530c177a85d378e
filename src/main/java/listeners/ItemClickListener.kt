/*
 * One View.OnClickListener dispatches on kind and casts target to the class that kind expects. The
 * three sheet kinds build an options Bundle from their sheet's views and pass it to save, which
 * stores the action on the activity-scoped MenuViewModel and dismisses the sheet. Kind 17 toggles
 * an expandable app row in place. Unknown kinds do nothing.
 */
package listeners

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.actions.MenuViewModel
import app.embedded.EmbeddedActivitiesViewHolder
import app.menu.ui.ItemType
import app.permissions.BrightnessRangeFragment
import app.permissions.MenuTypeFragment
import app.permissions.TextInputFragment

/**
 * Button and row clicks of the option sheets and lists, by kind: 4 is a toolbar's up button (the
 * activity finishes); 7, 8 and 9 are the save buttons
 * of the brightness, options and text sheets (the action is stored for the active gesture with
 * what the sheet shows, and the sheet closes); 17 opens or closes an app row of the app-screens
 * sheet.
 */
class ItemClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> (target as Activity).finish()
            7 -> {
                val sheet = target as BrightnessRangeFragment
                // The two slider values are stored under separate keys, each cut to a whole number
                // as a string; for example, 12.7f becomes "12".
                val values = sheet.binding.slider.values
                save(sheet, ItemType.TYPE_SWITCH_BRIGHTNESS, Bundle().apply {
                    putString("asdfggsdfgfdssa", values[0].toInt().toString())
                    putString("asdfgeeeeefssa", values[1].toInt().toString())
                    putBoolean("jl3k5j3l4k5j", false)
                })
            }
            8 -> {
                val sheet = target as MenuTypeFragment
                // If the sheet has no initModel, or its code matches no ItemType, the click
                // returns early: nothing is stored and the sheet stays open.
                val type = ItemType.fromCode(sheet.initModel?.menuTypeValue) ?: return
                save(sheet, type, Bundle())
            }
            9 -> {
                val sheet = target as TextInputFragment
                save(sheet, ItemType.TYPE_BROWSE_FAVORITE_WEBSITE, Bundle().apply {
                    // orEmpty turns a null Editable text into a string, so this key never holds
                    // null.
                    putString("asdfgfdfghdfsfssa", sheet.binding.input.text?.toString().orEmpty())
                })
            }
            17 -> {
                val holder = target as EmbeddedActivitiesViewHolder
                val item = holder.item ?: return
                // The flag is flipped on the item itself before the arrow and the callbacks read
                // it, so both see the new state.
                item.expanded = !item.expanded
                holder.rotateArrow(item.expanded, true)
                // callbacks may be null, and then only the arrow changes.
                holder.callbacks?.onExpandToggled(item, holder.bindingAdapterPosition + 1)
            }
        }
    }

    private fun save(sheet: DialogFragment, type: ItemType, options: Bundle) {
        // The provider is keyed on the activity rather than the sheet, so the view model that
        // receives the action is the activity's shared one and outlives the dismissed sheet.
        ViewModelProvider(sheet.requireActivity())[MenuViewModel::class.java].storeAction(type, options)
        sheet.dismiss()
    }
}
