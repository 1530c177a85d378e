/*
 * Lazy supplier of the host activity's view-model pieces, so a fragment's view models come from
 * the activity's store. Mode 0 returns the activity's ViewModelStore, mode 1 its default creation
 * extras, and any other mode its default factory.
 */
package app.settings;

import com.prilanix.touchthenotch.ui.fragments.MainFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentValueProvider extends Lambda implements Function0 {
    public final int mode;
    public final MainFragment fragment;

    public FragmentValueProvider(MainFragment fragment, int mode) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                MainFragment mainFragment = this.fragment;
                // requireActivity throws if the fragment is not attached, so invoke works only
                // while the fragment has an activity.
                return mainFragment.requireActivity().getViewModelStore();
            case 1:
                MainFragment mainFragment2 = this.fragment;
                return mainFragment2.requireActivity().getDefaultViewModelCreationExtras();
            default:
                MainFragment mainFragment3 = this.fragment;
                return mainFragment3.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
