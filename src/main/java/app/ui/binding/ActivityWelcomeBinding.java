/*
 * Stores the welcome screen's views in final fields so that its code can use them directly. The
 * constructor only keeps what it is given, and every field is marked non-null, so the layout must
 * contain all eight views. getRoot returns the constraint layout at the top.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.prilanix.touchthenotch.R;

/**
 * The views of WelcomeActivity's layout (R.layout.activity_welcome) that the screen reads back. The field names
 * are the ones WelcomeActivity reads.
 */
public final class ActivityWelcomeBinding implements ViewBinding {

    /**
     * The outermost view, which getRoot returns unchanged.
     */
    @NonNull
    public final ConstraintLayout root;

    /** The app logo. */
    @NonNull
    public final ImageView logoImage;

    /** The language button. */
    @NonNull
    public final MaterialButton languageButton;

    /** The continue button. */
    @NonNull
    public final MaterialButton continueButton;

    /** The layout holding the two buttons. */
    @NonNull
    public final LinearLayout buttonsLayout;

    /** The layout holding the title and subtitle. */
    @NonNull
    public final LinearLayout titleLayout;

    /** The notch drawing. */
    @NonNull
    public final View notchView;

    /** The photo drawing under the notch. */
    @NonNull
    public final View photoView;

    /**
     * Arguments of the same type must keep their order: languageButton before continueButton,
     * buttonsLayout before titleLayout, and notchView before photoView. Swapping a pair still
     * compiles but binds the wrong views.
     */
    public ActivityWelcomeBinding(@NonNull ConstraintLayout root, @NonNull ImageView logoImage,
            @NonNull MaterialButton languageButton, @NonNull MaterialButton continueButton,
            @NonNull LinearLayout buttonsLayout, @NonNull LinearLayout titleLayout, @NonNull View notchView,
            @NonNull View photoView) {
        this.root = root;
        this.logoImage = logoImage;
        this.languageButton = languageButton;
        this.continueButton = continueButton;
        this.buttonsLayout = buttonsLayout;
        this.titleLayout = titleLayout;
        this.notchView = notchView;
        this.photoView = photoView;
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
