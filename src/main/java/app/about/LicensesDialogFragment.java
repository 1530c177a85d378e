/*
 * Shows the bundled open-source licenses page from the app's assets in a WebView inside an alert
 * dialog with a title and a Close button. Links tapped in that page stay in the same view through
 * InternalWebViewClient.
 */
package app.about;

import androidx.fragment.app.DialogFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.prilanix.touchthenotch.R;

public final class LicensesDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.loadUrl("file:///android_asset/open_source_licenses.html");
        webView.setWebViewClient(new InternalWebViewClient());
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.open_source_licenses_link_title))
                .setView(webView);
        // A null listener means the button only dismisses the dialog.
        builder.setNegativeButton("Close", null);
        return builder.create();
    }
}
