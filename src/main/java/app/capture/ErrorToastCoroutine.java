package app.capture;

import app.notch.util.NotchUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that shows one error toast built from a string resource and the exception
 * message.
 */
public final class ErrorToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CaptureController service;
    public final Exception error;

    public ErrorToastCoroutine(CaptureController captureController, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.service = captureController;
        this.error = exc;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorToastCoroutine(this.service, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // A fresh instance is made per call, so the captured controller and error travel with it.
        ErrorToastCoroutine coroutine = (ErrorToastCoroutine) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A null exception message is appended as the text "null".
        NotchUtils.showToast(this.service.service, this.service.service.getString(2131952137) + ": " + this.error.getMessage());
        return Unit.INSTANCE;
    }
}
