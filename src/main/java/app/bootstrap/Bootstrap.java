/*
 * On class initialization, which runs once, a single Task wrapping a Callback built with 2 is put
 * into the shared TaskScheduler queue under the key from KeyProvider.
 */
package app.bootstrap;

import app.task.Task;
import app.task.TaskScheduler;

import app.dispatch.Dispatcher;

import app.key.Key;

import app.callback.Callback;

import app.util.KeyProvider;

public abstract class Bootstrap {

    public static volatile Dispatcher dispatcher;

    static {
        TaskScheduler scheduler = TaskScheduler.INSTANCE;

        Key key = KeyProvider.get();

        Callback operation = new Callback(2);

        scheduler.queue.enqueue(key, new Task(0, operation));
    }
}
