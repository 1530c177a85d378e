/*
 * Makes the framework's two-argument onCreatePreferences final and forwards only rootKey, so
 * subclasses implement the one-argument form and never see the saved-state bundle.
 */
package preferences

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat

/** The app's settings lists: each builds its list in [onCreatePreferences] from its root key. */
abstract class BasePreferenceFragment : PreferenceFragmentCompat() {
    final override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) = onCreatePreferences(rootKey)

    abstract fun onCreatePreferences(rootKey: String?)
}
