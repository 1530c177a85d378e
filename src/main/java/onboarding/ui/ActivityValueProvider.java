package onboarding.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.prilanix.touchthenotch.ui.onboarding.permission.PermissionsActivity;

/**
 * Supplies one of three activity values by kind, where 0 and 1 are specific and any other kind
 * gets the third. The activity is queried on every invoke.
 */
public final class ActivityValueProvider extends Lambda implements Function0 {

    public final int kind;
    public final PermissionsActivity activity;

    public ActivityValueProvider(PermissionsActivity activity, int kind) {
        super(0);

        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.getViewModelStore();
            case 1:
                return activity.getDefaultViewModelProviderFactory();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
