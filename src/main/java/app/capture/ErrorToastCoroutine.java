/*
 * Coroutine body that shows a toast joining the camera_error string and an exception's message,
 * using the CaptureController's service as the Context.
 */
package app.capture;

import app.notch.util.NotchUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.prilanix.touchthenotch.R;

public final class ErrorToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CaptureController controller;
    public final Exception error;

    public ErrorToastCoroutine(CaptureController controller, Exception error, Continuation continuation) {
        // Arity 2 matches the scope and the continuation that invoke receives.
        super(2, continuation);
        this.controller = controller;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets a fresh instance carrying the same controller and error; the scope
        // argument is not stored.
        return new ErrorToastCoroutine(this.controller, this.error, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        CoroutineScope scope = (CoroutineScope) value;
        ErrorToastCoroutine coroutine = (ErrorToastCoroutine) create(scope, (Continuation) continuation);
        // The body never suspends, so it runs to completion inside this call and invoke returns
        // Unit directly.
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the coroutine was resumed with a failure result, before any toast is
        // shown.
        ResultKt.throwOnFailure(result);
        // An exception without a message gives text ending in ": null", because string
        // concatenation prints a null reference as null.
        NotchUtils.showToast(this.controller.service, this.controller.service.getString(R.string.camera_error) + ": " + this.error.getMessage());
        return Unit.INSTANCE;
    }
}
