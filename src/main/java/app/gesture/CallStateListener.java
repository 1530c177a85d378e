/*
 * PhoneStateListener that mirrors the call state into the service's isRinging flag, which
 * PerformActionCoroutine reads to drop actions while a call rings.
 */
package app.gesture;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

public final class CallStateListener extends PhoneStateListener {

    public final NotchAccessibilityService service;

    public CallStateListener(NotchAccessibilityService service) {
        this.service = service;
    }

    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        NotchAccessibilityService service = this.service;
        // Offhook matches neither branch, so answering a call keeps isRinging true until the call
        // returns to idle.
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            service.isRinging = false;
        } else if (state == TelephonyManager.CALL_STATE_RINGING) {
            service.isRinging = true;
        }
    }
}
