/*
 * Depth-first search of a view hierarchy that returns the first view of a requested class, so
 * tests can reach widgets inside dialog windows and popups.
 */
package com.prilanix.touchthenotch;

import android.view.View;
import android.view.ViewGroup;

/** Finds views on screen that the tests cannot reach by id (in dialogs, popups and library layouts). */
public final class ViewTree {
    private ViewTree() {
    }

    /** The first view of [type] in the tree under [view], depth first, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        // The node itself is checked before its children, so a matching root is returned at once;
        // a leaf that does not match yields null.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
