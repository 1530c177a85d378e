/*
 * A static bridge that lets Java code start a coroutine without holding a scope of its own.
 */
package app.notch.util;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/** Runs a coroutine body (a SuspendLambda) on the main thread, outside any screen's scope. */
public final class BackgroundTasks {
    private BackgroundTasks() {
    }

    public static Job launch(Function2 block) {
        // Each call makes a new scope with no parent job, so only the returned Job can cancel the
        // work. DEFAULT start schedules the body at once.
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
