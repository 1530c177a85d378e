package app.capture;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

/**
 * Holds the service reference; ComponentFactory creates it for kind 7.
 */
public final class ServiceHolderB {
    public final NotchAccessibilityService service;

    public ServiceHolderB(NotchAccessibilityService service) {
        this.service = service;
    }
}
