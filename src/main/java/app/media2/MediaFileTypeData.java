/*
 * Wraps one media file with a mutable selection flag, and takes its identity for equals and
 * hashCode from the file alone.
 */
package app.media2;

import kotlin.jvm.internal.Intrinsics;

import app.menu.model.ActionItem;

import java.io.File;
import java.io.Serializable;

public final class MediaFileTypeData implements ActionItem, Serializable {

    public final File file;
    /**
     * The flag is left out of equals and hashCode, so toggling it keeps the object's place in sets
     * and maps.
     */
    public boolean selected;

    public MediaFileTypeData(File file) {
        this.file = file;
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaFileTypeData)) return false;

        MediaFileTypeData that = (MediaFileTypeData) o;

        // Intrinsics.areEqual compares without a null dereference, so two wrappers with null files
        // count as equal.
        if (!Intrinsics.areEqual(file, that.file)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return file.hashCode();
    }

    @Override
    public final String toString() {
        return "MediaFileTypeData(" +
                "file=" + file +
                ')';
    }

}
