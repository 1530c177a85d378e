/*
 * Keeps the permissions screen's rows, switches, status text, hint and continue button in final
 * fields so that code can update them directly. The constructor only stores what it is given.
 * Every field is marked non-null, so the layout must hold all nine views. getRoot returns the
 * constraint layout at the top of the tree.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.prilanix.touchthenotch.R;

/**
 * The views of PermissionsActivity's layout (R.layout.activity_permissions). The field names are the ones
 * PermissionsActivity, ToggleStateUpdater and observePermissions read.
 */
public final class ActivityPermissionsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /** The accessibility-service row and its switch. */
    @NonNull
    public final LinearLayout accessibilityRow;
    /**
     * Only the view is held here; whether the switch is on is set by the screen's code.
     */
    @NonNull
    public final MaterialSwitch accessibilitySwitch;

    /** The battery-optimisation row (kept hidden). */
    @NonNull
    public final LinearLayout batteryRow;

    /** The continue button. */
    @NonNull
    public final MaterialButton continueButton;

    /** The hint under the rows that opens the accessibility settings. */
    @NonNull
    public final MaterialTextView hintText;

    /** The notifications row, its status text and its switch. */
    @NonNull
    public final LinearLayout notificationRow;
    @NonNull
    public final MaterialTextView notificationStatus;
    @NonNull
    public final MaterialSwitch notificationSwitch;

    /**
     * The two switches, the three rows and the two text views share types, so their order matters.
     * The accessibility row and its switch come first, then the battery row, the button and the
     * hint, then the notification row, its status and its switch. A swap still compiles but binds
     * the wrong view.
     */
    public ActivityPermissionsBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout accessibilityRow,
            @NonNull MaterialSwitch accessibilitySwitch, @NonNull LinearLayout batteryRow,
            @NonNull MaterialButton continueButton, @NonNull MaterialTextView hintText,
            @NonNull LinearLayout notificationRow, @NonNull MaterialTextView notificationStatus,
            @NonNull MaterialSwitch notificationSwitch) {
        this.root = root;
        this.accessibilityRow = accessibilityRow;
        this.accessibilitySwitch = accessibilitySwitch;
        this.batteryRow = batteryRow;
        this.continueButton = continueButton;
        this.hintText = hintText;
        this.notificationRow = notificationRow;
        this.notificationStatus = notificationStatus;
        this.notificationSwitch = notificationSwitch;
    }

    /**
     * Returns the root that was stored by the constructor, the same view on every call.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
