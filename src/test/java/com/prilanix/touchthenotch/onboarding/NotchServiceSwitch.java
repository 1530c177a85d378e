/*
 * Test helper that marks the app's notch accessibility service as installed and, depending on the
 * flag, as enabled. It does this by handing a hand-built service description to Robolectric's
 * accessibility manager shadow. Tests call it before building a screen, or before resuming one, so
 * that the screen's next read of the enabled list sees the new state.
 */
package com.prilanix.touchthenotch.onboarding;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.accessibility.AccessibilityManager;

import java.util.Collections;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Turns the app's notch accessibility service on or off in the device's accessibility manager. */
final class NotchServiceSwitch {
    private NotchServiceSwitch() {
    }

    static void set(boolean enabled) {
        Context app = RuntimeEnvironment.getApplication();
        ServiceInfo service = new ServiceInfo();
        service.packageName = app.getPackageName();
        // Together with the app's package name, this fully qualified class name identifies the
        // entry as the notch service.
        service.name = "com.prilanix.touchthenotch.services.NotchAccessibilityService";
        service.permission = Manifest.permission.BIND_ACCESSIBILITY_SERVICE;
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = service;
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.setResolveInfo(resolve);
        List<AccessibilityServiceInfo> installed = Collections.singletonList(info);
        AccessibilityManager manager = (AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(manager).setInstalledAccessibilityServiceList(installed);
        // The installed list always holds the one service; only the enabled list changes, and it
        // becomes empty when enabled is false.
        shadowOf(manager).setEnabledAccessibilityServiceList(enabled ? installed : Collections.emptyList());
    }
}
