/*
 * Carries no behaviour: the constructor stores the given notch service once in a public final
 * field that callers read directly.
 */
package app.capture;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

/**
 * Holds the service reference; ComponentFactory creates it for kind 7.
 */
public final class Kind7ServiceHolder {
    public final NotchAccessibilityService service;

    public Kind7ServiceHolder(NotchAccessibilityService service) {
        this.service = service;
    }
}
