/*
 * Function1 whose behaviour is chosen by kind, with target cast to the type that kind expects.
 * Kind 0 is the back-press body for AdSheetFragment: it dismisses the sheet and then finishes its
 * activity, if one is attached. Kind 1 takes a Boolean and asks a SettingsFragment to refresh its
 * preference states. Any other kind renders one element for a collection's string form, printing
 * "(this Collection)" when the element is the collection itself.
 */
package app.permissions;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

import com.prilanix.touchthenotch.ui.fragments.SettingsFragment;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SheetActionHandler implements Function1 {
    /**
     * A target whose type does not match kind makes invoke throw ClassCastException.
     */
    public final int kind;
    public final Object target;

    public SheetActionHandler(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object argument) {
        switch (this.kind) {
            default: {
                return argument == (AbstractCollection) this.target ? "(this Collection)" : String.valueOf(argument);
            }

            case 1: {
                ((Boolean) argument).booleanValue();
                ((SettingsFragment) this.target).refreshPreferenceStates();
                return Unit.INSTANCE;
            }

            case 0: {
                Intrinsics.checkNotNullParameter((OnBackPressedCallback) argument, "$this$addCallback");
                final AdSheetFragment adSheetFragment = (AdSheetFragment) this.target;
                adSheetFragment.dismiss();
                final Activity activity = adSheetFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
