/*
 * Click listener that does nothing itself: returning false leaves the click unhandled, so the
 * preference's default handling still runs.
 */
package listeners

import androidx.preference.Preference

/**
 * Click listener of the settings row "jh2gf2d2s2df2gh" (kind 11). The code holds no trace of what
 * that row did, so the click is left to the preference's own handling; the settings xml has no
 * such row.
 */
class IdClickListener(private val kind: Int) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean = false
}
