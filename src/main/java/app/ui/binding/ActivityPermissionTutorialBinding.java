/*
 * Gathers the permission tutorial's views into final fields, so the screen's code can fill in the
 * texts and show or hide the video parts without looking views up. The constructor only stores
 * what it is given. Every field is marked non-null, so the layout needs all fifteen views. getRoot
 * returns the coordinator layout at the top of the tree.
 */
package app.ui.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.prilanix.touchthenotch.R;

/**
 * The views of PermissionTutorialActivity's layout (R.layout.activity_permission_tutorial): four steps, each a title and a
 * text, a note under step 2, the video and the settings button. The field names are the ones
 * PermissionTutorialActivity and TutorialPlayerListener read.
 */
public final class ActivityPermissionTutorialBinding implements ViewBinding {

    /**
     * The outermost view, which getRoot returns unchanged.
     */
    @NonNull
    public final CoordinatorLayout root;

    /** The button to the system settings page. */
    @NonNull
    public final MaterialButton settingsButton;

    /** The card around the video. */
    @NonNull
    public final MaterialCardView videoCard;

    /** The tutorial video. */
    @NonNull
    public final PlayerView playerView;

    /** Shown while the video buffers. */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialToolbar toolbar;

    /** Step 1 text and title. */
    @NonNull
    public final TextView step1Text;
    @NonNull
    public final TextView step1Title;

    /** Step 2 text, its note (the service's name in the settings list) and its title. */
    @NonNull
    public final TextView step2Text;
    @NonNull
    public final TextView step2Note;
    @NonNull
    public final TextView step2Title;

    /** Step 3 text and title. */
    @NonNull
    public final TextView step3Text;
    @NonNull
    public final TextView step3Title;

    /** Step 4 text and title. */
    @NonNull
    public final TextView step4Text;
    @NonNull
    public final TextView step4Title;

    /**
     * The nine TextView arguments share one type, so their order matters. For each step the text
     * comes before the title, and step 2 puts its note between them (step2Text, step2Note,
     * step2Title). A swap still compiles but fills the wrong view.
     */
    public ActivityPermissionTutorialBinding(@NonNull CoordinatorLayout root, @NonNull MaterialButton settingsButton,
            @NonNull MaterialCardView videoCard, @NonNull PlayerView playerView, @NonNull ProgressBar progressBar,
            @NonNull MaterialToolbar toolbar, @NonNull TextView step1Text, @NonNull TextView step1Title,
            @NonNull TextView step2Text, @NonNull TextView step2Note, @NonNull TextView step2Title,
            @NonNull TextView step3Text, @NonNull TextView step3Title, @NonNull TextView step4Text,
            @NonNull TextView step4Title) {
        this.root = root;
        this.settingsButton = settingsButton;
        this.videoCard = videoCard;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.step1Text = step1Text;
        this.step1Title = step1Title;
        this.step2Text = step2Text;
        this.step2Note = step2Note;
        this.step2Title = step2Title;
        this.step3Text = step3Text;
        this.step3Title = step3Title;
        this.step4Text = step4Text;
        this.step4Title = step4Title;
    }

    /**
     * Returns the root that was stored by the constructor, the same view on every call.
     */
    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
