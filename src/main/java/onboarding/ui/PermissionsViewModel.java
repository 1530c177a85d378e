package onboarding.ui;

import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.Intrinsics;

import X7.z_2;

import R2.f_2;

import android.app.Application;

public final class PermissionsViewModel extends AndroidViewModel {

    public final z_2 enabledFlow = new z_2(false);
    public final f_2 pager;

    public final z_2 notifyFlow = new z_2(false);
    public final z_2 overlayFlow = new z_2(false);

    public PermissionsViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");

        // Field initializers run before the constructor body, so enabledFlow already exists when
        // pager is built from it.
        pager = new f_2(20, enabledFlow);
    }


}
