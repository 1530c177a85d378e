/*
 * Click listener shared by the rating card's buttons. Every kind first sets the answered flag in
 * AppPrefs; kind 1 also opens the app's store listing by package name. Every kind then hides the
 * card.
 */
package main

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.edit
import app.notch.util.AppPrefs
import com.prilanix.touchthenotch.R
import com.prilanix.touchthenotch.ui.activities.MainActivity

/**
 * The rating card's buttons: 0 closes it, 1 opens the store page to rate, 2 declines. Each one
 * records that feedback was answered, so the card does not come back.
 */
class MainClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The flag is written first, so if starting the store intent throws, the answer is already
        // recorded even though the card stays visible.
        AppPrefs.mPref.edit { putBoolean("sdfghjkjhgfd4567876543fghfhf", true) }
        if (kind == 1) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
            )
        }
        activity.findViewById<View>(R.id.feedback_card).visibility = View.GONE
    }
}
