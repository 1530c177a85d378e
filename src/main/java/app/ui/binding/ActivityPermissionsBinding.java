package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

/**
 * The views of PermissionsActivity's layout (2131558434). The field names are the ones
 * PermissionsActivity, ToggleStateUpdater and observePermissions read.
 */
public final class ActivityPermissionsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout X;

    /** The accessibility-service row and its switch. */
    @NonNull
    public final LinearLayout Y;
    @NonNull
    public final MaterialSwitch Z;

    /** The battery-optimisation row (kept hidden). */
    @NonNull
    public final LinearLayout g0;

    /** The continue button. */
    @NonNull
    public final MaterialButton h0;

    /** The hint under the rows that opens the accessibility settings. */
    @NonNull
    public final MaterialTextView i0;

    /** The notifications row, its status text and its switch. */
    @NonNull
    public final LinearLayout j0;
    @NonNull
    public final MaterialTextView k0;
    @NonNull
    public final MaterialSwitch l0;

    public ActivityPermissionsBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout accessibilityRow,
            @NonNull MaterialSwitch accessibilitySwitch, @NonNull LinearLayout batteryRow,
            @NonNull MaterialButton continueButton, @NonNull MaterialTextView hintText,
            @NonNull LinearLayout notificationRow, @NonNull MaterialTextView notificationStatus,
            @NonNull MaterialSwitch notificationSwitch) {
        this.X = root;
        this.Y = accessibilityRow;
        this.Z = accessibilitySwitch;
        this.g0 = batteryRow;
        this.h0 = continueButton;
        this.i0 = hintText;
        this.j0 = notificationRow;
        this.k0 = notificationStatus;
        this.l0 = notificationSwitch;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return X;
    }
}
