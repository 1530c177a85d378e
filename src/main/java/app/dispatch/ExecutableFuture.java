/*
 * Future with an added method that pairs a Runnable with an Executor.
 */
package app.dispatch;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutableFuture extends Future {
    public void execute(Runnable runnable, Executor executor);
}
