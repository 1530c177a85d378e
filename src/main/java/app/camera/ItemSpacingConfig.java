/*
 * Immutable value holding four integer paddings, with equals, hashCode and toString derived from
 * all four fields.
 */
package app.camera;

public final class ItemSpacingConfig {
    public final int leftPadding;
    public final int topPadding;
    public final int rightPadding;
    public final int bottomPadding;

    public ItemSpacingConfig(int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        this.leftPadding = leftPadding;
        this.topPadding = topPadding;
        this.rightPadding = rightPadding;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemSpacingConfig)) {
            return false;
        }
        ItemSpacingConfig itemSpacingConfig = (ItemSpacingConfig) obj;
        // Compares field by field; the instanceof check above already rejects null.
        if (this.leftPadding != itemSpacingConfig.leftPadding || this.topPadding != itemSpacingConfig.topPadding || this.rightPadding != itemSpacingConfig.rightPadding || this.bottomPadding != itemSpacingConfig.bottomPadding) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds left, top, right and bottom in that order with multiplier 31. For example,
        // paddings 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
        return Integer.hashCode(this.bottomPadding) + ((Integer.hashCode(this.rightPadding) + ((Integer.hashCode(this.topPadding) + (Integer.hashCode(this.leftPadding) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ItemSpacingConfig(leftPadding=" + this.leftPadding + ", topPadding=" + this.topPadding + ", rightPadding=" + this.rightPadding + ", bottomPadding=" + this.bottomPadding + ")";
    }
}
