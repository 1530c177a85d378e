package com.prilanix.touchthenotch.about

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import databinding.AboutBinding
import com.prilanix.touchthenotch.R
import app.about.AboutLinkListener
import java.util.Locale

class AboutActivity : AppCompatActivity() {
    lateinit var binding: AboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent. The root view must be a LinearLayout, or the cast further
        // down throws ClassCastException.
        val root = layoutInflater.inflate(R.layout.activity_about, null, false)

        // The first view missing from the layout is reported by its resource name
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Lookups run in this order, so a layout missing several views reports only the first one.
        // Views that are not kept are checked only for presence.
        val rateRow = requireView<LinearLayout>(R.id.about_rate_row)
        val feedbackRow = requireView<LinearLayout>(R.id.about_feedback_row)
        requireView<ImageView>(R.id.about_image_1)
        requireView<ImageView>(R.id.about_image_2)
        requireView<ImageView>(R.id.about_image_3)
        requireView<ImageView>(R.id.about_image_4)
        val docsRow = requireView<LinearLayout>(R.id.about_docs_row)
        val licensesRow = requireView<LinearLayout>(R.id.about_licenses_row)
        val developerRow = requireView<LinearLayout>(R.id.about_developer_row)
        val instagramRow = requireView<LinearLayout>(R.id.about_instagram_row)
        val whatsappRow = requireView<LinearLayout>(R.id.about_whatsapp_row)
        requireView<ImageView>(R.id.about_logo)
        val telegramRow = requireView<LinearLayout>(R.id.about_telegram_row)
        val dimmerAppRow = requireView<LinearLayout>(R.id.about_dimmer_app_row)
        val playbackAppRow = requireView<LinearLayout>(R.id.about_playback_app_row)
        requireView<TextView>(R.id.about_app_name)
        requireView<Toolbar>(R.id.toolbar)
        requireView<LinearLayout>(R.id.about_version_layout)
        val versionText = requireView<TextView>(R.id.about_version_text)

        val rootLayout = root as LinearLayout
        binding = AboutBinding(
            rootLayout, rateRow, feedbackRow, docsRow, licensesRow, developerRow, instagramRow,
            whatsappRow, telegramRow, dimmerAppRow, playbackAppRow, versionText, 2
        )
        setContentView(rootLayout)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(getString(R.string.about))
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // The second argument selects the link, 0 to 9 in the same order as link1 to link10.
        binding.link1.setOnClickListener(AboutLinkListener(this, 0))
        binding.link2.setOnClickListener(AboutLinkListener(this, 1))
        binding.link3.setOnClickListener(AboutLinkListener(this, 2))
        binding.link4.setOnClickListener(AboutLinkListener(this, 3))
        binding.versionText.text = "1.6.5"
        binding.link5.setOnClickListener(AboutLinkListener(this, 4))
        binding.link6.setOnClickListener(AboutLinkListener(this, 5))
        binding.link7.setOnClickListener(AboutLinkListener(this, 6))
        binding.link8.setOnClickListener(AboutLinkListener(this, 7))
        binding.link9.setOnClickListener(AboutLinkListener(this, 8))
        binding.link10.setOnClickListener(AboutLinkListener(this, 9))

        // Country from the SIM, then from the network (not on CDMA), else from the default locale
        val country = try {
            val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountry = tm.simCountryIso
            if (simCountry != null && simCountry.length == 2) {
                // Locale.US keeps the upper-casing the same whatever the device language is.
                simCountry.uppercase(Locale.US)
            } else if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                val networkCountry = tm.networkCountryIso
                if (networkCountry != null && networkCountry.length == 2) {
                    networkCountry.uppercase(Locale.US)
                } else {
                    Locale.getDefault().country?.uppercase(Locale.US)
                }
            } else {
                Locale.getDefault().country?.uppercase(Locale.US)
            }
        } catch (_: Exception) {
            // Any failure above, including the telephony service lookup or cast, falls back to the
            // default locale's country.
            Locale.getDefault().country?.uppercase(Locale.US)
        }

        // An empty or null country never matches, so link7 stays visible. Both branches set
        // visibility explicitly, so the outcome depends only on the current check.
        if ("PK" == country) {
            binding.link7.visibility = View.GONE
        } else {
            binding.link7.visibility = View.VISIBLE
        }
    }

    /**
     * Returning true marks up navigation as handled once the screen is closed.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
