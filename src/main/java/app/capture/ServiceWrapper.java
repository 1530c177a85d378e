/*
 * Holds one NotchAccessibilityService reference, set in the constructor and never reassigned.
 */
package app.capture;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

public final class ServiceWrapper {
    public final NotchAccessibilityService service;

    public ServiceWrapper(NotchAccessibilityService service) {
        this.service = service;
    }
}
