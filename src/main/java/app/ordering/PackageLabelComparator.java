/*
 * Sorts ResolveInfo entries by the label loaded from the PackageManager, comparing without regard
 * to case.
 */
package app.ordering;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Comparator;

/** Orders activities by their label, ignoring case. */
public final class PackageLabelComparator implements Comparator<Object> {
    public final int kind;
    public final PackageManager packageManager;

    public PackageLabelComparator(int kind, PackageManager packageManager) {
        this.kind = kind;
        this.packageManager = packageManager;
    }

    @Override
    public int compare(Object first, Object second) {
        // Labels are loaded again on every comparison, so sorting n entries loads roughly n log n
        // labels.
        String a = String.valueOf(((ResolveInfo) first).loadLabel(packageManager));
        String b = String.valueOf(((ResolveInfo) second).loadLabel(packageManager));
        // For example, "alarm" sorts before "Camera". Labels that differ only in case compare as
        // 0, so a stable sort keeps their input order. An element that is not a ResolveInfo throws
        // ClassCastException.
        return a.compareToIgnoreCase(b);
    }
}
