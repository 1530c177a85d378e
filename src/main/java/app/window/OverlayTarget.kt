package app.window

import android.widget.LinearLayout

/**
 * The same shape as OverlayHolder; ActionLambda kind 4 removes it. Nothing in the code makes one
 * yet.
 */
class OverlayTarget(@JvmField val windowManager: Lazy<Any>) {
    @JvmField
    var view: LinearLayout? = null

    @JvmField
    var shown = false
}
