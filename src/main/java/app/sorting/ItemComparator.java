/*
 * Compares two rows by their titles, ignoring case. Kind 4 reads both items as
 * EmbeddedActivitiesData and every other kind reads them as FullWidthMenuData, so an item of the
 * wrong type throws ClassCastException and a null title throws NullPointerException.
 */
package app.sorting;

import java.util.Comparator;

import app.embedded.EmbeddedActivitiesData;
import app.menu.ui.FullWidthMenuData;

/** Orders list rows by title, ignoring case: kind 4 app rows with their screens, kind 5 menu rows. */
public final class ItemComparator implements Comparator<Object> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return title(first).compareToIgnoreCase(title(second));
    }

    private String title(Object item) {
        return kind == 4 ? ((EmbeddedActivitiesData) item).title : ((FullWidthMenuData) item).title;
    }
}
