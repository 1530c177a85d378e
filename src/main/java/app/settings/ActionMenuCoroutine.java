/*
 * Coroutine body that opens the settings fragment's excludedAppsSheet as a bottom sheet, using the
 * parent fragment manager and the tag "ActionMenuBottomSheet". create copies the fragment into a
 * fresh instance for each run, invoke runs that instance's body at once, and invokeSuspend does
 * the showing. Nothing in the body suspends, so the work finishes within the one call.
 */
package app.settings;

import com.prilanix.touchthenotch.ui.fragments.SettingsFragment;

import app.permissions.InitSheetFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ActionMenuCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsFragment fragment;

    public ActionMenuCoroutine(SettingsFragment settingsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ActionMenuCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ActionMenuCoroutine actionMenuCoroutine = (ActionMenuCoroutine) create(scope, (Continuation) completion);
        // The body runs at once, and invoke returns Unit.INSTANCE whatever invokeSuspend
        // returns.
        actionMenuCoroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resumption result is rethrown here, before the fragment is touched.
        ResultKt.throwOnFailure(result);
        SettingsFragment settingsFragment = this.fragment;
        InitSheetFragment sheet = settingsFragment.excludedAppsSheet;
        // If the sheet field was never set, the coroutine ends without showing anything and still
        // returns Unit.
        if (sheet != null) {
            sheet.show(settingsFragment.getParentFragmentManager(), "ActionMenuBottomSheet");
        }
        return Unit.INSTANCE;
    }
}
