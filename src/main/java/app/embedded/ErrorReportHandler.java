/*
 * The handler is registered under whatever key the constructor receives. The view holder passes
 * CoroutineExceptionHandler.Key, so launch routes uncaught failures here.
 */
package app.embedded;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Coroutine exception handler that sends uncaught coroutine failures to Crashlytics.
 */
public final class ErrorReportHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * handlerType is set once and read only to pick a switch branch.
     */
    public final int handlerType;

    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable exception) {
        // Every handlerType value, including any value other than 0 and 1, leads to the same
        // recordException call, so the number does not change behavior.
        switch (handlerType) {
            case 0:
                FirebaseCrashlytics.getInstance().recordException(exception);
                return;
            case 1:
                FirebaseCrashlytics.getInstance().recordException(exception);
                return;
            default:
                FirebaseCrashlytics.getInstance().recordException(exception);
                return;
        }
    }

    public ErrorReportHandler(CoroutineContext.Key key, int handlerType) {
        super(key);
        this.handlerType = handlerType;
    }
}
