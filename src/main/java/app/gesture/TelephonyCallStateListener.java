/*
 * TelephonyCallback counterpart of CallStateListener that keeps the service's isRinging flag in
 * step with the call state: it sets the flag on ringing and clears it on idle.
 */
package app.gesture;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import com.prilanix.touchthenotch.services.NotchAccessibilityService;

public final class TelephonyCallStateListener extends TelephonyCallback implements TelephonyCallback.CallStateListener {

    public final NotchAccessibilityService service;

    public TelephonyCallStateListener(NotchAccessibilityService service) {
        this.service = service;
    }

    @Override
    public final void onCallStateChanged(int state) {
        NotchAccessibilityService service = this.service;
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            service.isRinging = false;
        } else {
            // Offhook returns early and leaves isRinging as it was.
            if (state != TelephonyManager.CALL_STATE_RINGING) {
                return;
            }
            service.isRinging = true;
        }
    }
}
