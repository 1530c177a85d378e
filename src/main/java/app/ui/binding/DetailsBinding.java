package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds a details screen under a ScrollView root: three buttons, a back button, three cards, two
 * linear layouts, a shimmer layout and nine text views.
 */
public final class DetailsBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ScrollView root;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialButton tertiaryButton;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final MaterialCardView card1;

    @NonNull
    public final MaterialCardView card2;

    @NonNull
    public final MaterialCardView card3;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    /**
     * Argument order differs from field order: backButton comes second, and shimmerLayout sits
     * between the two linear layouts. Most parameters share a type with their neighbours, so a
     * swap compiles and wires the wrong view.
     */
    public DetailsBinding(
            @NonNull final ScrollView root, @NonNull final ImageButton backButton,
            @NonNull final MaterialButton primaryButton, @NonNull final MaterialButton secondaryButton, @NonNull final MaterialButton tertiaryButton,
            @NonNull final MaterialCardView card1, @NonNull final MaterialCardView card2, @NonNull final MaterialCardView card3,
            @NonNull final LinearLayout linearLayout1, @NonNull final ShimmerFrameLayout shimmerLayout, @NonNull final LinearLayout linearLayout2,
            @NonNull final TextView textView1, @NonNull final TextView textView2, @NonNull final TextView textView3, @NonNull final TextView textView4,
            @NonNull final TextView textView5, @NonNull final TextView textView6, @NonNull final TextView textView7, @NonNull final TextView textView8, @NonNull final TextView textView9) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.backButton = backButton;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.linearLayout1 = linearLayout1;
        this.shimmerLayout = shimmerLayout;
        this.linearLayout2 = linearLayout2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
    }

    @Override
    @NonNull
    public final View getRoot() { return root; }
}
