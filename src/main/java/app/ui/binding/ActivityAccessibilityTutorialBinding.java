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

/**
 * The views of AccessibilityTutorialActivity's layout (2131558429). The field names are the ones
 * the activity and its PlayerStateListener read.
 */
public final class ActivityAccessibilityTutorialBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout root;

    /** The instructions container, hidden when remote config has no instructions. */
    @NonNull
    public final LinearLayout headerView;

    /** The instructions text. */
    @NonNull
    public final MaterialTextView secondaryView;

    /** The button to the system accessibility settings. */
    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialToolbar barView;

    /** The card around the video. */
    @NonNull
    public final MaterialCardView cardView;

    /** The tutorial video. */
    @NonNull
    public final PlayerView mediaView;

    /** Shown while the video buffers. */
    @NonNull
    public final ProgressBar accentView;

    public ActivityAccessibilityTutorialBinding(@NonNull CoordinatorLayout root,
            @NonNull LinearLayout instructionsLayout, @NonNull MaterialTextView instructionsText,
            @NonNull MaterialButton openSettingsButton, @NonNull MaterialToolbar toolbar,
            @NonNull MaterialCardView videoCard, @NonNull PlayerView playerView, @NonNull ProgressBar progressBar) {
        this.root = root;
        this.headerView = instructionsLayout;
        this.secondaryView = instructionsText;
        this.primaryButton = openSettingsButton;
        this.barView = toolbar;
        this.cardView = videoCard;
        this.mediaView = playerView;
        this.accentView = progressBar;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
