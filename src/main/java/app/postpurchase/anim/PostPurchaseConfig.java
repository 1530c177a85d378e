/*
 * Carries the text for the post-purchase screen and the length of its reveal sequence. The text is
 * a title with an optional highlighted part, a description, feature lines, and the stamp,
 * unlocking and call-to-action labels. It is Serializable so it can be passed around as one
 * object, and equals, hashCode and toString cover every field.
 */
package app.postpurchase.anim;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PostPurchaseConfig implements Serializable {

    public final String title;
    public final String titleHighlight;
    public final String description;
    public final List<String> featureLines;
    public final String stampLabel;
    public final String unlockingLabel;
    public final String ctaLabel;
    public final long sequenceDurationMs;

    public PostPurchaseConfig(String title, String titleHighlight, String description, List<String> featureLines, String stampLabel, String unlockingLabel, String ctaLabel) {
        this.title = title;
        this.titleHighlight = titleHighlight;
        this.description = description;
        this.featureLines = featureLines;
        this.stampLabel = stampLabel;
        this.unlockingLabel = unlockingLabel;
        this.ctaLabel = ctaLabel;
        // The sequence always lasts 6000 ms. The step runner derives the confetti, fill and
        // final-label timings from this value.
        this.sequenceDurationMs = 6000;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostPurchaseConfig)) {
            return false;
        }
        PostPurchaseConfig postPurchaseConfig = (PostPurchaseConfig) obj;
        // Intrinsics.areEqual is a null-safe equals, so two configs with the same null fields
        // still compare equal.
        return Intrinsics.areEqual(this.title, postPurchaseConfig.title) && Intrinsics.areEqual(this.titleHighlight, postPurchaseConfig.titleHighlight) && Intrinsics.areEqual(this.description, postPurchaseConfig.description) && Intrinsics.areEqual(this.featureLines, postPurchaseConfig.featureLines) && Intrinsics.areEqual(this.stampLabel, postPurchaseConfig.stampLabel) && Intrinsics.areEqual(this.unlockingLabel, postPurchaseConfig.unlockingLabel) && Intrinsics.areEqual(this.ctaLabel, postPurchaseConfig.ctaLabel) && this.sequenceDurationMs == postPurchaseConfig.sequenceDurationMs;
    }

    public final int hashCode() {
        // title and featureLines are dereferenced directly, so both must be non-null for hashCode
        // to work. The other strings may be null and then hash to 0.
        int hashCode = this.title.hashCode() * 31;
        String highlight = this.titleHighlight;
        return Long.hashCode(this.sequenceDurationMs) + (Objects.hashCode(this.ctaLabel) + (Objects.hashCode(this.unlockingLabel) + (Objects.hashCode(this.stampLabel) + (this.featureLines.hashCode() + (Objects.hashCode(this.description) + (hashCode + (highlight == null ? 0 : highlight.hashCode())) * 31) * 31) * 31) * 31) * 31) * 31;
    }

    public final String toString() {
        return "PostPurchaseConfig(title=" + this.title + ", titleHighlight=" + this.titleHighlight + ", description=" + this.description + ", featureLines=" + this.featureLines + ", stampLabel=" + this.stampLabel + ", unlockingLabel=" + this.unlockingLabel + ", ctaLabel=" + this.ctaLabel + ", sequenceDurationMs=" + this.sequenceDurationMs + ")";
    }
}
