/*
 * Coroutine body that sets the summary of the settings fragment's excludedAppsPreference from a
 * list of app names. create copies the names and the fragment into a new instance, and invoke runs
 * it at once and returns Unit. invokeSuspend picks the text: the no-excluded-apps string for a
 * null or empty list, otherwise the formatted summary built from the names.
 */
package app.settings;

import androidx.preference.Preference;

import com.prilanix.touchthenotch.ui.fragments.SettingsFragment;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.prilanix.touchthenotch.R;

public final class SummaryUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList items;
    public final SettingsFragment fragment;

    public SummaryUpdater(ArrayList names, SettingsFragment settingsFragment, Continuation continuation) {
        super(2, continuation);
        this.items = names;
        this.fragment = settingsFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SummaryUpdater(this.items, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SummaryUpdater summaryUpdater = (SummaryUpdater) create(scope, (Continuation) completion);
        summaryUpdater.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the preference is touched.
        ResultKt.throwOnFailure(result);
        ArrayList names = this.items;
        SettingsFragment settingsFragment = this.fragment;
        // Null and empty lists are treated alike. For example, an empty list shows the
        // no-excluded-apps text.
        if (names == null || names.isEmpty()) {
            Preference preference = settingsFragment.excludedAppsPreference;
            if (preference != null) {
                preference.setSummary(settingsFragment.getString(R.string.no_excluded_apps));
            }
        } else {
            Preference preference2 = settingsFragment.excludedAppsPreference;
            if (preference2 != null) {
                Object[] formatArgs = new Object[1];
                // The names are joined into one string that becomes the only format argument.
                // Nothing happens if excludedAppsPreference is null.
                formatArgs[0] = CollectionsKt.joinToString(names, ", ", "", "", -1, "...", null);
                // joinToString with a limit of -1 has no cap, so every name is included and the
                // "..." marker is never added. For example, [Maps, Mail] becomes "Maps, Mail".
                preference2.setSummary(settingsFragment.getResources().getString(R.string.excluded_apps_summary, formatArgs));
            }
        }
        return Unit.INSTANCE;
    }
}
