/*
 * Holds the accessibility tutorial's views in final fields, so the screen's code can reach them
 * without looking each one up again. The constructor only stores the views it is given, taken from
 * an already inflated layout. Every field is marked non-null, so the layout must contain all eight
 * views. getRoot returns the outermost view, the one to put on screen.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.prilanix.touchthenotch.R;

/**
 * The views of AccessibilityTutorialActivity's layout (R.layout.activity_accessibility_tutorial). The field names are the ones
 * the activity and its PlayerStateListener read.
 */
public final class ActivityAccessibilityTutorialBinding implements ViewBinding {

    /**
     * The outermost view of the layout, which getRoot returns unchanged.
     */
    @NonNull
    public final CoordinatorLayout root;

    /** The instructions container, hidden when remote config has no instructions. */
    @NonNull
    public final LinearLayout instructionsLayout;

    /** The instructions text. */
    @NonNull
    public final MaterialTextView instructionsText;

    /** The button to the system accessibility settings. */
    @NonNull
    public final MaterialButton openSettingsButton;

    @NonNull
    public final MaterialToolbar toolbar;

    /** The card around the video. */
    @NonNull
    public final MaterialCardView videoCard;

    /** The tutorial video. */
    @NonNull
    public final PlayerView playerView;

    /** Shown while the video buffers. */
    @NonNull
    public final ProgressBar progressBar;

    public ActivityAccessibilityTutorialBinding(@NonNull CoordinatorLayout root,
            @NonNull LinearLayout instructionsLayout, @NonNull MaterialTextView instructionsText,
            @NonNull MaterialButton openSettingsButton, @NonNull MaterialToolbar toolbar,
            @NonNull MaterialCardView videoCard, @NonNull PlayerView playerView, @NonNull ProgressBar progressBar) {
        this.root = root;
        this.instructionsLayout = instructionsLayout;
        this.instructionsText = instructionsText;
        this.openSettingsButton = openSettingsButton;
        this.toolbar = toolbar;
        this.videoCard = videoCard;
        this.playerView = playerView;
        this.progressBar = progressBar;
    }

    /**
     * Returns the same root that was passed to the constructor, so repeated calls give the same
     * view.
     */
    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
