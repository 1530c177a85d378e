/*
 * One abstract method and no return value, so Java callers can implement it with a lambda.
 */
package app.menu

import android.view.MenuItem

/** Handles a tap on an item of the main screen's options menu. */
interface MenuActionListener {
    fun onMenuItemClick(menuItem: MenuItem)
}
