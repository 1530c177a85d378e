/*
 * Holds twenty view references for a screen whose root is a ScrollView: three MaterialButtons, an
 * ImageButton, three MaterialCardViews, two LinearLayouts, a ShimmerFrameLayout and nine text
 * views. The constructor sets each one once and callers read them through public final fields.
 * getRoot() returns the ScrollView so the caller can attach the whole tree.
 */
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

    /**
     * The cards follow the same prefix scheme as the text fields below: oneTime, monthly and
     * yearly each have a card plus Title, Price and Note views. One plan on screen is therefore
     * reached through four fields that share a prefix.
     */
    @NonNull
    public final MaterialCardView oneTimeCard;

    @NonNull
    public final MaterialCardView monthlyCard;

    @NonNull
    public final MaterialCardView yearlyCard;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout plansLayout;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView oneTimeTitle;

    @NonNull
    public final TextView oneTimePrice;

    @NonNull
    public final TextView oneTimeNote;

    @NonNull
    public final TextView monthlyTitle;

    @NonNull
    public final TextView monthlyPrice;

    @NonNull
    public final TextView monthlyNote;

    @NonNull
    public final TextView yearlyTitle;

    @NonNull
    public final TextView yearlyPrice;

    @NonNull
    public final TextView yearlyNote;

    public DetailsBinding(
            @NonNull final ScrollView root, @NonNull final ImageButton backButton,
            @NonNull final MaterialButton primaryButton, @NonNull final MaterialButton secondaryButton, @NonNull final MaterialButton tertiaryButton,
            @NonNull final MaterialCardView oneTimeCard, @NonNull final MaterialCardView monthlyCard, @NonNull final MaterialCardView yearlyCard,
            @NonNull final LinearLayout contentLayout, @NonNull final ShimmerFrameLayout shimmerLayout, @NonNull final LinearLayout plansLayout,
            @NonNull final TextView oneTimeTitle, @NonNull final TextView oneTimePrice, @NonNull final TextView oneTimeNote, @NonNull final TextView monthlyTitle,
            @NonNull final TextView monthlyPrice, @NonNull final TextView monthlyNote, @NonNull final TextView yearlyTitle, @NonNull final TextView yearlyPrice, @NonNull final TextView yearlyNote) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.backButton = backButton;
        this.oneTimeCard = oneTimeCard;
        this.monthlyCard = monthlyCard;
        this.yearlyCard = yearlyCard;
        this.contentLayout = contentLayout;
        this.shimmerLayout = shimmerLayout;
        this.plansLayout = plansLayout;
        this.oneTimeTitle = oneTimeTitle;
        this.oneTimePrice = oneTimePrice;
        this.oneTimeNote = oneTimeNote;
        this.monthlyTitle = monthlyTitle;
        this.monthlyPrice = monthlyPrice;
        this.monthlyNote = monthlyNote;
        this.yearlyTitle = yearlyTitle;
        this.yearlyPrice = yearlyPrice;
        this.yearlyNote = yearlyNote;
    }

    /**
     * Returns the ScrollView exactly as passed to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() { return root; }
}
