/*
 * Holds everything a toast needs, so that code on another thread can post it to the main looper,
 * which gives Toast.makeText the looper it needs. The toast is only built when run executes.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast when run; posted to the main looper by callers on other threads.
 */
public final class ToastRunnable implements Runnable {
    public final Context context;
    public final String message;
    public final int duration;
    public final int kind;

    public ToastRunnable(Context context, String message, int duration, int kind) {
        this.context = context;
        this.message = message;
        this.duration = duration;
        this.kind = kind;
    }

    @Override
    public void run() {
        Toast.makeText(context, message, duration).show();
    }
}
