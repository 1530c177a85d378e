package compare;

import java.util.Comparator;

import app.menu.ui.FullWidthMenuData;

/** Orders the excluded-apps list (kind 9): the excluded (selected) apps first, then by title, ignoring case. */
public final class SelectedFirstComparator implements Comparator<Object> {
    public final int kind;

    public SelectedFirstComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        FullWidthMenuData a = (FullWidthMenuData) first;
        FullWidthMenuData b = (FullWidthMenuData) second;
        if (a.selected != b.selected) {
            return a.selected ? -1 : 1;
        }
        return a.title.compareToIgnoreCase(b.title);
    }
}
