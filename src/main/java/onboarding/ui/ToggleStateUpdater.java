/*
 * Mirrors each Boolean it is given onto a PermissionsActivity's accessibility switch and then
 * refreshes that activity's button state, as a Kotlin suspend lambda. invoke makes a fresh copy
 * through create, which stores the value in enabled, and runs invokeSuspend on that copy at once
 * with Unit. The activity's binding must be set before the first value arrives.
 */
package onboarding.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.prilanix.touchthenotch.ui.onboarding.permission.PermissionsActivity;
import kotlin.ResultKt;
import app.ui.binding.ActivityPermissionsBinding;

public final class ToggleStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PermissionsActivity activity;
    public boolean enabled;

    public ToggleStateUpdater(PermissionsActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value is unboxed, so anything other than a non-null Boolean throws here.
        boolean enabled = ((Boolean) value).booleanValue();

        ToggleStateUpdater updater = new ToggleStateUpdater(activity, continuation);
        updater.enabled = enabled;

        return updater;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        boolean enabled = ((Boolean) value).booleanValue();

        return ((ToggleStateUpdater) create(enabled, (Continuation) continuation)).
                invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ActivityPermissionsBinding binding = activity.binding;

        // A null binding ends in an uninitialized-property exception rather than skipping the
        // update.
        if (binding != null) {
            binding.accessibilitySwitch.setChecked(enabled);
            activity.updateButtonState();

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
