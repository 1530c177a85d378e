@file:JvmName("FullWidthMenuDataFactory")

package app.menu.ui

/**
 * The catalogue's entry form: `id` is the purchase id, and the entries with the post-title padding
 * (room for the PRO badge) are the premium ones.
 */
fun FullWidthMenuData(type: ItemType, icon: Int, title: String, id: Int, postPaddingRequired: Boolean = false): FullWidthMenuData =
    FullWidthMenuData(type, icon, title, null, postPaddingRequired, id, null, null, null, null)
