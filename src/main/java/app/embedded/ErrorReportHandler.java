package app.embedded;

import coroutines.AbstractCoroutineContextElement;
import coroutines.CoroutineContext;
import coroutines.Key;

import tasks.CoroutineExceptionHandler;

import crash.CrashReporter;

/**
 * Coroutine exception handler that sends uncaught coroutine failures to CrashReporter.
 */
public final class ErrorReportHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final int handlerType;

    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable exception) {
        // Every handlerType, including unknown ones, records the exception the same way.
        switch (handlerType) {
            case 0:
                CrashReporter.getInstance().recordException(exception);
                return;
            case 1:
                CrashReporter.getInstance().recordException(exception);
                return;
            default:
                CrashReporter.getInstance().recordException(exception);
                return;
        }
    }

    public ErrorReportHandler(Key key, int handlerType) {
        super(key);
        this.handlerType = handlerType;
    }
}
