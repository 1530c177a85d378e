package listeners

import android.view.View
import app.embedded.EmbeddedActivitiesViewHolder

/**
 * Button and row clicks of the option sheets and lists, by kind: 17 opens or closes an app row of
 * the app-screens sheet.
 */
class ItemClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            17 -> {
                val holder = target as EmbeddedActivitiesViewHolder
                val item = holder.item ?: return
                item.expanded = !item.expanded
                holder.rotateArrow(item.expanded, true)
                holder.themeResolver?.onItemsInserted(item, holder.bindingAdapterPosition + 1)
            }
        }
    }
}
