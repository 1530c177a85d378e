package app.actions

import app.menu.ui.ItemType

/** Open the options sheet of [type]; its button stores the action with the options. */
class OpenOptionSheet(@JvmField val type: ItemType) : MainAction
