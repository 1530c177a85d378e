/*
 * Groups the three views of one feature row (its container, label and lit LED icon) so that
 * RowRevealRunner can reveal the row as one unit.
 */
package app.postpurchase.anim;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class RowViews {
    public final View container;
    public final TextView label;
    public final ImageView ledOn;

    public RowViews(View container, TextView label, ImageView ledOn) {
        this.container = container;
        this.label = label;
        this.ledOn = ledOn;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RowViews)) {
            return false;
        }
        RowViews rowViews = (RowViews) obj;
        // View does not override equals, so two rows compare equal only when they hold the same
        // view instances.
        return Intrinsics.areEqual(this.container, rowViews.container) && Intrinsics.areEqual(this.label, rowViews.label) && Intrinsics.areEqual(this.ledOn, rowViews.ledOn);
    }

    public final int hashCode() {
        // All three views are dereferenced, so none of them may be null.
        return this.ledOn.hashCode() + ((this.label.hashCode() + (this.container.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "RowViews(container=" + this.container + ", label=" + this.label + ", ledOn=" + this.ledOn + ")";
    }
}
