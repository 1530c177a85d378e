package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The views of WelcomeActivity's layout (2131558439) that the screen reads back. The field names
 * are the ones WelcomeActivity reads.
 */
public final class ActivityWelcomeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /** The app logo. */
    @NonNull
    public final ImageView headerView;

    /** The language button. */
    @NonNull
    public final MaterialButton secondaryView;

    /** The continue button. */
    @NonNull
    public final MaterialButton primaryButton;

    /** The layout holding the two buttons. */
    @NonNull
    public final LinearLayout barView;

    /** The layout holding the title and subtitle. */
    @NonNull
    public final LinearLayout cardView;

    /** The notch drawing. */
    @NonNull
    public final View mediaView;

    /** The photo drawing under the notch. */
    @NonNull
    public final View accentView;

    public ActivityWelcomeBinding(@NonNull ConstraintLayout root, @NonNull ImageView logoImage,
            @NonNull MaterialButton secondaryButton, @NonNull MaterialButton primaryButton,
            @NonNull LinearLayout bottomLayout, @NonNull LinearLayout titleLayout, @NonNull View notchView,
            @NonNull View photoView) {
        this.root = root;
        this.headerView = logoImage;
        this.secondaryView = secondaryButton;
        this.primaryButton = primaryButton;
        this.barView = bottomLayout;
        this.cardView = titleLayout;
        this.mediaView = notchView;
        this.accentView = photoView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
