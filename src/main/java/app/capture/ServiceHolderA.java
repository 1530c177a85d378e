package app.capture;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

/**
 * Holds the service reference; ComponentFactory creates it for kind 10.
 */
public final class ServiceHolderA {
    public final NotchAccessibilityService service;

    public ServiceHolderA(NotchAccessibilityService service) {
        this.service = service;
    }
}
