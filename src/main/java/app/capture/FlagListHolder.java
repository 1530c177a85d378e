/*
 * Holds the service reference plus a mutable list of five Boolean flags, all false at
 * construction.
 */
package app.capture;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

import java.util.ArrayList;

public final class FlagListHolder {
    public final NotchAccessibilityService service;
    public final ArrayList flags;

    public FlagListHolder(NotchAccessibilityService service) {
        this.service = service;
        // Create a list with 5 elements initialized to false
        ArrayList list = new ArrayList(5);
        // The capacity argument only presizes the list; this loop is what gives it its five
        // entries.
        for (int i = 0; i < 5; i++) {
            list.add(Boolean.FALSE);
        }
        this.flags = list;
    }
}
