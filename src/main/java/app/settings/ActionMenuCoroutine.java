package app.settings;

import com.prilanix.touchthenotch.ui.fragments.SettingsFragment;

import core.VoidValue;
import coroutine.WorkScope;
import function.TwoArgFunction;
import resume.ResumeHandle;
import screen.SheetDialog;
import task.SuspendBlock;

/**
 * Coroutine body that shows the fragment's action-menu sheet. create makes a fresh copy bound to
 * the given continuation.
 */
public final class ActionMenuCoroutine extends SuspendBlock implements TwoArgFunction {
    public final SettingsFragment fragment;

    public ActionMenuCoroutine(SettingsFragment settingsFragment, ResumeHandle continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final ResumeHandle create(ResumeHandle continuation, Object obj) {
        return new ActionMenuCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WorkScope coroutineScope = (WorkScope) obj;
        ActionMenuCoroutine actionMenuCoroutine = (ActionMenuCoroutine) create((ResumeHandle) obj2, coroutineScope);
        VoidValue unit = VoidValue.INSTANCE;
        // The body runs at once, and invoke returns VoidValue.INSTANCE whatever invokeSuspend
        // returns.
        actionMenuCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.e_2.h(obj);
        SettingsFragment settingsFragment = this.fragment;
        SheetDialog sheetDialog = settingsFragment.actionMenuSheet;
        // Nothing is shown while the sheet is null. The tag "ActionMenuBottomSheet" is the name it
        // gets in the fragment manager.
        if (sheetDialog != null) {
            sheetDialog.show(settingsFragment.getParentManager(), "ActionMenuBottomSheet");
        }
        return VoidValue.INSTANCE;
    }
}
