package databinding

import android.widget.LinearLayout
import android.widget.TextView

/**
 * The views of AboutActivity's layout (R.layout.activity_about) that the screen uses: the ten link
 * rows in AboutLinkListener's order 0-9, and the version.
 */
class AboutBinding(
    @JvmField val root: LinearLayout,
    @JvmField val link1: LinearLayout,
    @JvmField val link2: LinearLayout,
    @JvmField val link3: LinearLayout,
    @JvmField val link4: LinearLayout,
    @JvmField val link5: LinearLayout,
    @JvmField val link6: LinearLayout,
    @JvmField val link7: LinearLayout,
    @JvmField val link8: LinearLayout,
    @JvmField val link9: LinearLayout,
    @JvmField val link10: LinearLayout,
    @JvmField val versionText: TextView,
    @JvmField val kind: Int,
)
