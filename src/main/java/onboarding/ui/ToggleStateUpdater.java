package onboarding.ui;

import D7.i_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.prilanix.touchthenotch.ui.onboarding.permission.PermissionsActivity;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.bumptech.glide.e_2;
import com.google.android.gms.internal.consent_sdk.b_2;

/**
 * Coroutine step that copies each Boolean it receives onto the switch and then refreshes the
 * button state.
 */
public final class ToggleStateUpdater extends i_2 implements Function2 {
    public final PermissionsActivity activity;
    public boolean enabled;

    public ToggleStateUpdater(PermissionsActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation d(Continuation continuation, Object value) {
        boolean enabled = ((Boolean) value).booleanValue();

        // Every call gets a fresh instance holding its own value, so the receiver's `enabled` is
        // never changed.
        ToggleStateUpdater updater = new ToggleStateUpdater(activity, continuation);
        updater.enabled = enabled;

        return updater;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        boolean enabled = ((Boolean) value).booleanValue();

        return ((ToggleStateUpdater) d((Continuation) continuation, enabled)).
                o(Unit.INSTANCE);
    }

    @Override
    public final Object o(Object obj) {
        e_2.h(obj);
        boolean enabled = this.enabled;
        PermissionsActivity activity = this.activity;
        b_2 binding = activity.binding;

        // `binding` must be set before the first value arrives. Otherwise the update throws
        // instead of being skipped.
        if (binding != null) {
            ((MaterialSwitch) binding.Z).setChecked(enabled);
            activity.updateButtonState();

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
