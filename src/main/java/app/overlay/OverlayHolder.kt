/*
 * Holds one overlay's state: a window manager that is resolved lazily, the view, and whether it is
 * shown.
 */
package app.overlay

import android.widget.LinearLayout

/**
 * A full-screen overlay view and its window manager; ActionLambda kind 3 removes it. Nothing in the
 * code makes one yet.
 */
class OverlayHolder(@JvmField val windowManager: Lazy<Any>) {
    @JvmField
    var view: LinearLayout? = null

    @JvmField
    var shown = false
}
