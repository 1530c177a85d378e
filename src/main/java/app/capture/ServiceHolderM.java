package app.capture;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

/**
 * Holds the service reference; ComponentFactory creates it for kind 5.
 */
public final class ServiceHolderM {
    public final NotchAccessibilityService service;

    public ServiceHolderM(NotchAccessibilityService service) {
        this.service = service;
    }
}
