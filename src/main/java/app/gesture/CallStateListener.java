package app.gesture;

import android.telephony.PhoneStateListener;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

/**
 * Call-state rule for the older PhoneStateListener path; TelephonyCallStateListener applies the
 * same rule.
 */
public final class CallStateListener extends PhoneStateListener {

    public final NotchAccessibilityService service;

    public CallStateListener(NotchAccessibilityService notchAccessibilityService) {
        this.service = notchAccessibilityService;
    }

    @Override
    public final void onCallStateChanged(int i, String str) {
        NotchAccessibilityService service = this.service;
        // Idle clears the flag, ringing sets it; offhook leaves it unchanged, so it stays true
        // through an answered call.
        if (i == 0) {
            service.isRinging = false;
        } else if (i == 1) {
            service.isRinging = true;
        }
    }
}
