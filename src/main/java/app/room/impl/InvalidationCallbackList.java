/*
 * When a registered callback's process dies, its cookie, an Integer client id, is removed from the
 * service's Y.
 */
package app.room.impl;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onCallbackDied(IInterface callbackInterface, Object cookie) {
        // The cookie must be a non-null Integer. Anything else throws here.
        int clientId = ((Integer) cookie).intValue();
        this.service.Y.remove(Integer.valueOf(clientId));
    }
}
