package app.settings;

import com.prilanix.touchthenotch.ui.fragments.SettingsFragment;

import app.permissions.InitSheetFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that shows the fragment's action-menu sheet. create makes a fresh copy bound to
 * the given continuation.
 */
public final class ActionMenuCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsFragment fragment;

    public ActionMenuCoroutine(SettingsFragment settingsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActionMenuCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        ActionMenuCoroutine actionMenuCoroutine = (ActionMenuCoroutine) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body runs at once, and invoke returns VoidValue.INSTANCE whatever invokeSuspend
        // returns.
        actionMenuCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SettingsFragment settingsFragment = this.fragment;
        InitSheetFragment sheetDialog = settingsFragment.excludedAppsSheet;
        // Nothing is shown while the sheet is null. The tag "ActionMenuBottomSheet" is the name it
        // gets in the fragment manager.
        if (sheetDialog != null) {
            sheetDialog.show(settingsFragment.getParentFragmentManager(), "ActionMenuBottomSheet");
        }
        return Unit.INSTANCE;
    }
}
