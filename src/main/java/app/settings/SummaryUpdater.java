package app.settings;

import androidx.preference.Preference;

import com.prilanix.touchthenotch.ui.fragments.SettingsFragment;

import java.util.ArrayList;

import collection.CollectionOps;
import core.VoidValue;
import coroutine.WorkScope;
import function.TwoArgFunction;
import resume.ResumeHandle;
import task.SuspendBlock;

/**
 * Sets the optimization preference's summary from a list of names. A null or empty list gives a
 * fixed string; otherwise the names are formatted into a string resource.
 */
public final class SummaryUpdater extends SuspendBlock implements TwoArgFunction {
    public final ArrayList items;
    public final SettingsFragment fragment;

    public SummaryUpdater(ArrayList arrayList, SettingsFragment settingsFragment, ResumeHandle continuation) {
        super(2, continuation);
        this.items = arrayList;
        this.fragment = settingsFragment;
    }

    @Override
    public final ResumeHandle create(ResumeHandle continuation, Object obj) {
        return new SummaryUpdater(this.items, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WorkScope coroutineScope = (WorkScope) obj;
        SummaryUpdater summaryUpdater = (SummaryUpdater) create((ResumeHandle) obj2, coroutineScope);
        VoidValue unit = VoidValue.INSTANCE;
        summaryUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.e_2.h(obj);
        ArrayList arrayList = this.items;
        SettingsFragment settingsFragment = this.fragment;
        if (arrayList == null || arrayList.isEmpty()) {
            Preference preference = settingsFragment.optimizationPreference;
            if (preference != null) {
                preference.v(settingsFragment.getString(2131951702));
            }
        } else {
            Preference preference2 = settingsFragment.optimizationPreference;
            if (preference2 != null) {
                Object[] objArr = new Object[1];
                // The names are joined into one string that becomes the only format argument.
                // Nothing happens if optimizationPreference is null.
                objArr[0] = CollectionOps.joinToString(arrayList, null, null, null, null, 63);
                preference2.v(settingsFragment.getResources().getString(2131951677, objArr));
            }
        }
        return VoidValue.INSTANCE;
    }
}
