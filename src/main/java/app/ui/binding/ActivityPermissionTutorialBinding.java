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

/**
 * The views of PermissionTutorialActivity's layout (2131558433): four steps, each a title and a
 * text, a note under step 2, the video and the settings button. The field names are the ones
 * PermissionTutorialActivity and TutorialPlayerListener read.
 */
public final class ActivityPermissionTutorialBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout root;

    /** The button to the system settings page. */
    @NonNull
    public final MaterialButton context;

    /** The card around the video. */
    @NonNull
    public final MaterialCardView provider1;

    /** The tutorial video. */
    @NonNull
    public final PlayerView listenersC;

    /** Shown while the video buffers. */
    @NonNull
    public final ProgressBar view1;

    @NonNull
    public final MaterialToolbar view2;

    /** Step 1 text and title. */
    @NonNull
    public final TextView provider2;
    @NonNull
    public final TextView provider3;

    /** Step 2 text, its note (the service's name in the settings list) and its title. */
    @NonNull
    public final TextView listenersB;
    @NonNull
    public final TextView provider4;
    @NonNull
    public final TextView listenersF;

    /** Step 3 text and title. */
    @NonNull
    public final TextView provider5;
    @NonNull
    public final TextView provider6;

    /** Step 4 text and title. */
    @NonNull
    public final TextView provider7;
    @NonNull
    public final TextView provider8;

    public ActivityPermissionTutorialBinding(@NonNull CoordinatorLayout root, @NonNull MaterialButton button,
            @NonNull MaterialCardView card, @NonNull PlayerView playerView, @NonNull ProgressBar progressBar,
            @NonNull MaterialToolbar toolbar, @NonNull TextView step1Text, @NonNull TextView step1Title,
            @NonNull TextView step2Text, @NonNull TextView step2Note, @NonNull TextView step2Title,
            @NonNull TextView step3Text, @NonNull TextView step3Title, @NonNull TextView step4Text,
            @NonNull TextView step4Title) {
        this.root = root;
        this.context = button;
        this.provider1 = card;
        this.listenersC = playerView;
        this.view1 = progressBar;
        this.view2 = toolbar;
        this.provider2 = step1Text;
        this.provider3 = step1Title;
        this.listenersB = step2Text;
        this.provider4 = step2Note;
        this.listenersF = step2Title;
        this.provider5 = step3Text;
        this.provider6 = step3Title;
        this.provider7 = step4Text;
        this.provider8 = step4Title;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
