package app.welcome;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.prilanix.touchthenotch.R;
import com.prilanix.touchthenotch.ui.onboarding.permission.PermissionsActivity;
import com.prilanix.touchthenotch.ui.onboarding.welcome.WelcomeActivity;

import java.util.Locale;

import app.notch.util.AppPrefs;
import onboarding.ui.DialogClickListener;

/**
 * The welcome screen's two buttons: kind 0 (continue) opens the permissions screen, kind 1
 * (language) shows the languages the app has strings for; picking one stores and applies it
 * (DialogClickListener kind 1).
 */
public final class WelcomeClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;
    public final int kind;

    public WelcomeClickListener(WelcomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.startActivity(new Intent(activity, PermissionsActivity.class));
            return;
        }
        String[] codes = activity.getResources().getStringArray(R.array.locale_filter);
        String[] names = new String[codes.length];
        // The current choice: the stored language, else the one the app runs in
        LocaleListCompat appLocales = AppCompatDelegate.getApplicationLocales();
        String current = AppPrefs.mPref.getString("l2j4k23k4jl2kj34l3k2",
                appLocales.isEmpty() ? Locale.getDefault().getLanguage() : appLocales.get(0).getLanguage());
        int checked = -1;
        for (int i = 0; i < codes.length; i++) {
            Locale locale = Locale.forLanguageTag(codes[i]);
            String name = locale.getDisplayName(locale);
            names[i] = name.isEmpty() ? codes[i] : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
            if (codes[i].equals(current)) checked = i;
        }
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.welcome_language)
                .setSingleChoiceItems(names, checked, new DialogClickListener(1, codes))
                .show();
    }
}
