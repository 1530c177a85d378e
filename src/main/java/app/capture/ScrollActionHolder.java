/*
 * Wraps the accessibility service reference and adds no behavior of its own.
 */
package app.capture;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

public final class ScrollActionHolder {
    public final NotchAccessibilityService service;

    public ScrollActionHolder(NotchAccessibilityService service) {
        this.service = service;
    }
}
