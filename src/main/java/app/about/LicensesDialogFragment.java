package app.about;

import T0.p_2;

import android.app.Dialog;
import android.webkit.WebView;

import app.dialog.AlertDialogBuilder;

import com.prilanix.touchthenotch.R;

public final class LicensesDialogFragment extends p_2 {
    @Override
    public final Dialog T() {
        WebView webView = new WebView(M());
        // The licenses page is bundled with the app's assets, so it loads without a network.
        webView.loadUrl("file:///android_asset/open_source_licenses.html");
        // Links clicked in the page then stay inside the dialog.
        webView.setWebViewClient(new InternalWebViewClient());
        AlertDialogBuilder view = new AlertDialogBuilder(M())
                .setTitle(m(R.string.open_source_licenses_link_title))
                .setView(webView);
        view.setNegativeButton("Close");
        return view.create();
    }
}
