/*
 * Immutable value carrying a sheet's title, its list items, an optional list position to scroll to
 * and an optional sheet type, passed to the sheet through a Bundle as a Serializable. title and
 * items must not be null; the other two may be. equals and hashCode compare all four fields. The
 * second constructor mirrors Kotlin default arguments through a bit mask.
 */
package app.permissions;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * elements needed to config our sheet.
 * */
public final class InitModel implements Serializable {
    public final String title;
    /**
     * Raw List; InitSheetFragment casts its elements to ActionItem, so any other element type
     * throws ClassCastException there.
     */
    public final List items;
    /**
     * Null means no scroll; otherwise InitSheetFragment scrolls to two rows before it, clamped at
     * 0.
     */
    public final Integer scrollToPosition;
    public final String sheetType;

    public InitModel(String title, List items, Integer scrollToPosition, String sheetType) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(items, "items");
        this.title = title;
        this.items = items;
        this.scrollToPosition = scrollToPosition;
        this.sheetType = sheetType;
    }

    // Default-argument constructor: bit 4 of the mask drops scrollToPosition, sheetType is always null
    public InitModel(String title, List items, Integer scrollToPosition, int mask) {
        this(title, items, (mask & 4) != 0 ? null : scrollToPosition, null);
    }

    // Structural equality (value comparison)
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InitModel)) return false;
        InitModel that = (InitModel) other;
        String otherTitle = that.title;
        if (!Intrinsics.areEqual(this.title, otherTitle)) return false;
        if (!Intrinsics.areEqual(this.items, that.items)) return false;
        if (!Intrinsics.areEqual(this.scrollToPosition, that.scrollToPosition)) return false;
        if (!Intrinsics.areEqual(this.sheetType, that.sheetType)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.title.hashCode();
        result = 31 * result + this.items.hashCode();
        // Null fields hash as 0, consistent with equals, which treats two nulls as equal.
        result = 31 * result + (this.scrollToPosition == null ? 0 : this.scrollToPosition.hashCode());
        result = 31 * result + (this.sheetType != null ? this.sheetType.hashCode() : 0);
        return result;
    }

    // Debug string representation
    @Override
    public final String toString() {
        return "InitModel(title=" + this.title + ", items=" + this.items + ", scrollToPosition=" + this.scrollToPosition + ", sheetType=" + this.sheetType + ")";
    }
}
