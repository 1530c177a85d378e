package app.actions

import app.menu.ui.FullWidthMenuData

/**
 * Pin a home-screen shortcut for [item]; its options were stored under [shortcutId], which the
 * shortcut carries as its gesture id.
 */
class CreateShortcutAction(@JvmField val item: FullWidthMenuData, @JvmField val shortcutId: Int) : MainAction
