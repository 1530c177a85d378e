/*
 * Pairs a NotchAccessibilityService reference with a mutable enabled flag that starts false and is
 * not changed in this class.
 */
package app.capture;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

public final class ServiceState {
    public boolean enabled;
    public final NotchAccessibilityService service;

    public ServiceState(NotchAccessibilityService service) {
        this.service = service;
    }
}
