/*
 * Stand-in for Google's User Messaging Platform (UMP, not served here). There is no consent
 * server: an update request fails with a network error.
 */
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {
    static final ConsentInformation INSTANCE = new ConsentInformation();

    private ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        onFailure.onConsentInfoUpdateFailure(new FormError(2, "No consent server (UMP stand-in)"));
    }

    /**
     * Always false; UMP answers from the stored consent status.
     */
    public boolean canRequestAds() {
        return false;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
