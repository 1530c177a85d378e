/*
 * Writes a suspend lambda's body by hand as a two-state machine: label 0 starts the delay, and
 * label 1 is the resume after it. Only when the delay completes does the camera manager switch the
 * torch off, and the callback then receives false, the torch's new state. Cancelling the job
 * during the delay aborts the body before the torch code.
 */
package app.capture;

import android.hardware.camera2.CameraAccessException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * The torch's auto-off: after autoOffTime seconds (preference "aa2aa3aa45aa6") the torch of
 * cameraId is turned off and the callback told so. TorchStateHandler cancels it when the torch is
 * turned off first.
 */
public final class TorchOffCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long autoOffTime;
    public final TorchController torchController;
    public final String cameraId;
    public final Function1 callback;
    /**
     * Resume point: 0 before the delay, 1 after it. Any other value means the machine was resumed
     * without having been started.
     */
    public int label;

    public TorchOffCoroutine(long autoOffTime, TorchController torchController, String cameraId, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.autoOffTime = autoOffTime;
        this.torchController = torchController;
        this.cameraId = cameraId;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets a fresh instance with label 0, so one object can act as the template
        // for several runs.
        return new TorchOffCoroutine(autoOffTime, torchController, cameraId, callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TorchOffCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            label = 1;
            // Seconds become milliseconds here: an autoOffTime of 30 waits 30000 ms. When delay
            // suspends, this method returns and is called again with label 1 once the time is up.
            if (DelayKt.delay(autoOffTime * 1000, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        } else if (label == 1) {
            // A cancelled delay resumes here with a failure result. throwOnFailure rethrows it, so
            // setTorchMode and the callback are skipped.
            ResultKt.throwOnFailure(result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        try {
            torchController.getCameraManager().setTorchMode(cameraId, false);
            // The callback runs only when setTorchMode did not throw.
            callback.invoke(Boolean.FALSE);
        } catch (CameraAccessException e) {
            // The camera is in use elsewhere; the torch is left as it is.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
