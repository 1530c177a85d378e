/*
 * Reacts to a dialog click in one of three ways chosen by kind, so target's type must match the
 * kind. Kind 0 casts target to PermissionsActivity and opens UpgradeActivity marked with
 * extra_from_onboarding. Kind 1 casts it to a String array of language tags, saves the clicked tag
 * and applies it as the app locale. Any other kind invokes target as a Function0.
 */
package onboarding.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.prilanix.touchthenotch.ui.onboarding.permission.PermissionsActivity;
import com.prilanix.touchthenotch.ui.upgrade.UpgradeActivity;

import androidx.appcompat.app.AppCompatDelegate;

import app.notch.util.AppPrefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.os.LocaleListCompat;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                PermissionsActivity activity = (PermissionsActivity) target;
                Intent intent = new Intent(activity, UpgradeActivity.class);
                intent.putExtra("extra_from_onboarding", true);
                activity.startActivity(intent);
                break;
            case 1:
                // which is used as an index into the array, so kind 1 fits a list dialog whose
                // items are these tags in the same order.
                String selected = ((String[]) target)[which];
                Intrinsics.checkNotNull(selected);
                SharedPreferences preferences = AppPrefs.mPref;
                // AppPrefs.mPref must be set before a language is picked; if it is null, the click
                // ends in an uninitialized-property exception.
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("l2j4k23k4jl2kj34l3k2", selected);
                editor.apply();
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(selected));
                dialog.dismiss();
                break;
            default:
                ((Function0) target).invoke();
        }
    }
}
