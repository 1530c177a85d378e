package app.capture;

import app.notch.util.NotchUtils;
import B7.Continuation;
import D7.SuspendLambda;
import K7.Function2;
import U7.CoroutineScope;
import x7.Unit;

/**
 * Coroutine body that shows one error toast built from a string resource and the exception
 * message.
 */
public final class ErrorToastCoroutine extends SuspendLambda implements Function2 {
    public final CaptureController service;
    public final Exception error;

    public ErrorToastCoroutine(CaptureController captureController, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.service = captureController;
        this.error = exc;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ErrorToastCoroutine(this.service, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // A fresh instance is made per call, so the captured controller and error travel with it.
        ErrorToastCoroutine coroutine = (ErrorToastCoroutine) create((Continuation) obj2, scope);
        Unit unit = Unit.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.e_2.h(obj);
        // A null exception message is appended as the text "null".
        NotchUtils.showToast(this.service.service, this.service.service.getString(2131952137) + ": " + this.error.getMessage());
        return Unit.a;
    }
}
