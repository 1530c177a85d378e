/*
 * Handles taps on the entries of an AboutActivity: each instance stores the activity and an action
 * index fixed at construction, and onClick switches on that index. Most indices open a web page in
 * a custom tab through NotchUtils, index 1 starts an e-mail chooser, and index 3 shows the
 * licenses dialog.
 */
package app.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prilanix.touchthenotch.about.AboutActivity;

import app.notch.util.NotchUtils;

public final class AboutLinkListener implements View.OnClickListener {
    public final AboutActivity activity;
    /**
     * Selects the branch in onClick; one listener class serves every entry, and instances differ
     * only by this value.
     */
    public final int actionId;

    public AboutLinkListener(AboutActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity activity = this.activity;
        switch (actionId) {
            case 0:
                NotchUtils.openCustomTab(activity, "https://play.google.com/store/apps/details?id=com.vendor.touchthenotch");
                return;
            case 1:
                {
                    // Lets the user pick an e-mail app to send feedback
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    // SENDTO with a mailto URI limits the chooser to apps that handle that scheme;
                    // the same address is also put in the EMAIL extra.
                    intent.setData(Uri.parse("mailto:support@vendor.example"));
                    intent.putExtra("android.intent.extra.EMAIL", "support@vendor.example");
                    intent.putExtra("android.intent.extra.SUBJECT", "Feedback: Action Notch");
                    activity.startActivity(Intent.createChooser(intent, "E-Mail"));
                    return;
                }
            case 2:
                NotchUtils.openCustomTab(activity, "https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing");
                return;
            case 3:
                // A new dialog fragment is created on each tap and shown with no tag through the
                // activity's support fragment manager.
                new LicensesDialogFragment().show(activity.getSupportFragmentManager(), null);
                return;
            case 4:
                NotchUtils.openCustomTab(activity, "https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
                return;
            case 5:
                NotchUtils.openCustomTab(activity, "https://vendor.example/instagram");
                return;
            case 6:
                NotchUtils.openCustomTab(activity, "https://chat.whatsapp.com/INVITE_CODE");
                return;
            case 7:
                NotchUtils.openCustomTab(activity, "https://t.me/vendor_channel");
                return;
            case 8:
                NotchUtils.openCustomTab(activity, "https://play.google.com/store/apps/details?id=com.vendor.screendimmer");
                return;
            // Any index other than 0 to 8, including a negative one, lands here and opens the last
            // store link.
            default:
                NotchUtils.openCustomTab(activity, "https://play.google.com/store/apps/details?id=com.vendor.playback");
                return;
        }
    }
}
