/*
 * Deferred action chosen by kind: kind 0 builds a CaptureController from the dispatcher's service
 * and the extra service, and any other kind treats owner as a ResultsSheetFragment and extra as a
 * FileAction to delete.
 */
package app.capture;

import android.content.Context;

import androidx.lifecycle.LifecycleOwnerKt;

import app.actions.FileAction;
import app.settings.DeleteFilesRunner;
import app.settings.ResultsSheetFragment;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LazyInitializer implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public LazyInitializer(Object owner, int kind, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind == 0) {
            return new CaptureController(((GestureActionDispatcher) this.owner).service, (NotchAccessibilityService) this.extra);
        }
        // Every non-zero kind takes this path, so owner must be a ResultsSheetFragment or the cast
        // throws.
        ResultsSheetFragment fragment = (ResultsSheetFragment) this.owner;
        Context context = fragment.getContext();
        // getContext is null when the fragment is not attached; then nothing is deleted, but the
        // selection is still dismissed below.
        if (context != null) {
            // The deletion runs in the fragment's lifecycle scope, so it is cancelled if that
            // lifecycle is destroyed; launch returns without waiting for it to finish.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new DeleteFilesRunner().invoke(context, (FileAction) this.extra, fragment, cont));
        }
        fragment.dismissSelection();
        return Unit.INSTANCE;
    }
}
