/*
 * One class implements four listener interfaces, so MainActivity registers the same type for each
 * role, chosen by kind. Activity results are logged and passed to MainActivityCallback with the
 * same kind. Navigation swaps the fragment in R.id.frg_nav, a rating change toggles the rate
 * button, and a successful consent update does nothing.
 */
package main

import android.util.Log
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.actions.MainActivityCallback
import app.settings.ResultsSheetFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.ump.ConsentInformation
import com.prilanix.touchthenotch.R
import com.prilanix.touchthenotch.ui.activities.MainActivity
import com.prilanix.touchthenotch.ui.fragments.MainFragment
import com.willy.ratingbar.BaseRatingBar

/**
 * MainActivity's listeners by kind: 0 and 3 the activity results, 1 the bottom navigation, 4 the
 * rating bar, 6 the consent update.
 */
class MainActivityListener(private val activity: MainActivity, private val kind: Int) :
    ActivityResultCallback<ActivityResult>, BottomNavigationView.OnNavigationItemSelectedListener,
    BaseRatingBar.OnRatingChangeListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {

    /** Kind 0 is the picked contact for quick dial, kind 3 the picked in-app shortcut. */
    override fun onActivityResult(result: ActivityResult) {
        Log.d("MainActivity", "result $kind: ${result.resultCode}")
        // kind is passed on unchanged, so 0 and 3 keep their meaning in MainActivityCallback.
        MainActivityCallback(activity, kind).onActivityResult(result)
    }

    /** Each tab is created anew only when another tab was showing. */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The fragment in the container decides whether a replacement is needed, so reselecting
        // the tab already showing keeps its current fragment and its state.
        val showing = activity.supportFragmentManager.findFragmentById(R.id.frg_nav)
        when (item.itemId) {
            // For example, tapping home while MainFragment shows does nothing, but tapping it
            // while ResultsSheetFragment shows creates a new MainFragment.
            R.id.navigation_home -> if (showing !is MainFragment) activity.replaceFragment(MainFragment())
            R.id.navigation_storage -> if (showing !is ResultsSheetFragment) activity.replaceFragment(ResultsSheetFragment())
            else -> return false
        }
        // Returning true lets the navigation view mark the item selected; any other item returns
        // false above and stays unselected.
        return true
    }

    /** The rate button is enabled once the user has picked a rating. */
    override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        // A rating above 0 enables the button, and clearing it back to 0 disables it again.
        activity.findViewById<MaterialButton>(R.id.rate_button).isEnabled = rating > 0f
    }

    override fun onConsentInfoUpdateSuccess() {
    }
}
