package app.camera;

import android.content.Context;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Starts the file deletion and returns at once, without waiting.
 */
public final class FileDeleteAction implements Function0 {
    public final Function0 callback;
    public final Context context;
    public final File file;

    public FileDeleteAction(Context context, File file, Function0 callback) {
        this.context = context;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Completion reaches callback only through DeleteMediaFile; this method never calls it.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> DeleteMediaFileKt.deleteMediaFile(this.context, this.file, this.callback, cont));
        return Unit.INSTANCE;
    }
}
