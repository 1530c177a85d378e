package app.upgrade;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Producers for an activity's ViewModelLazy (UpgradeActivity's and MediaPlayerActivity's): kind 0
 * the factory, kind 1 the store, any other kind the creation extras, all from the activity.
 */
public final class ViewModelLazyProducer implements Function0 {
    private final ComponentActivity activity;
    private final int kind;

    public ViewModelLazyProducer(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
