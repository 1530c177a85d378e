package app.gesture;

import android.telephony.TelephonyCallback;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

/**
 * TelephonyCallback form of the call-state rule in CallStateListener.
 */
public final class TelephonyCallStateListener extends TelephonyCallback implements TelephonyCallback.CallStateListener {

    public final NotchAccessibilityService service;

    public TelephonyCallStateListener(NotchAccessibilityService notchAccessibilityService) {
        this.service = notchAccessibilityService;
    }

    @Override
    public final void onCallStateChanged(int i) {
        NotchAccessibilityService service = this.service;
        // Idle clears, ringing sets; any other state returns early, so offhook keeps the value set
        // while ringing.
        if (i == 0) {
            service.isRinging = false;
        } else {
            if (i != 1) {
                return;
            }
            service.isRinging = true;
        }
    }
}
