package app.actions;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/** The player's view model producers: 0 the factory, 1 the store, 2 the creation extras (the activity's own). */
public final class MediaPlayerFunction implements Function0<Object> {
    public final ComponentActivity activity;
    public final int kind;

    public MediaPlayerFunction(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) return activity.getViewModelStore();
        if (kind == 2) return activity.getDefaultViewModelCreationExtras();
        return activity.getDefaultViewModelProviderFactory();
    }
}
