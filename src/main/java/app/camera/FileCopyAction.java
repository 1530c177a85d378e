package app.camera;

import android.content.Context;

import java.io.File;

/**
 * Starts the media refresh and returns at once, without waiting.
 */
public final class FileCopyAction implements K7.a_2 {
    public final K7.a_2 callback;
    public final Context context;
    public final File file;

    public FileCopyAction(Context context, File file, K7.a_2 callback) {
        this.context = context;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public final Object b() {
        // Completion reaches callback only through MediaRefreshTask; this method never calls it.
        U7.y_2.p(U7.y_2.a(U7.H_2.b), null, null, new MediaRefreshTask(this.context, this.file, this.callback, null), 3);
        return x7.i_2.a;
    }
}
