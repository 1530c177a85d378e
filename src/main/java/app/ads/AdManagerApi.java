/*
 * Declares the binder-facing contract of an ad manager: lifecycle calls (pause, resume, stop,
 * destroy), loading with a request, showing, registration of many listener kinds, and getters for
 * ad unit, size, mediation adapter and state. As an IInterface, an implementation can be handed
 * across a binder as well as used in-process.
 */
package app.ads;

import android.os.Bundle;
import android.os.IInterface;

import app.wrapper.RemoteWrapper;
import com.google.android.gms.internal.ads.Ee;
import com.google.android.gms.internal.ads.V9;
import com.google.android.gms.internal.ads.r8_2;

public interface AdManagerApi extends IInterface {
    void destroy();

    void destroyAds();

    AdDetails getAdInfo();

    AdStateListener getAdListener();

    AdDimensions getAdSize();

    String getAdUnitId();

    AppEventHandler getAppEventListenerValue();

    VideoControl getVideoController();

    String getMediationAdapter();

    String getMediationAdapterClassName();

    /**
     * Returns nothing, so the outcome of a load reaches the caller only through the callback
     * argument.
     */
    void loadAd(AdRequestData adRequestInfo, LoadResultCallback callback);
    boolean canLoad(AdRequestData adRequestInfo);

    void pause();

    void recordImpression();

    void release();

    void reset();

    void resume();

    void setAdListener(AdListenerConfig adListenerConfig);

    void setAdSize(AdDimensions adSize);

    void setAdSuccessListener(AdSuccessListener adSuccessListener);

    void setAppEventListener(AppEventHandler appEventHandler);

    void setCallback(AdStateListener callback);

    void setContextWrapper(RemoteWrapper contextWrapper);

    void setFullScreenListener(FullScreenListener fullScreenListener);

    void setMediationAdapterCallback(Ee adapterCallback);

    void setMetadataListener(V9 metadataListener);

    void setOnPaidEventListener(PaidEventHandler paidEventHandler);

    void setPaidListener(PaidListener paidListener);

    void setUserId(String userId);

    void setVideoControllerListener(VideoControllerListener videoControllerListener);

    void setVideoEventListener(r8_2 videoEventListener);

    void setMuted(boolean isMuted);

    void setPaused(boolean isPaused);

    void setDelay(long delay);

    void show();

    void startLoading();
    boolean isInitialized();

    void stop();

    boolean isLoading();

    boolean isReady();

    /**
     * The extras come back as an Android Bundle, a key-value map that can be written into a
     * Parcel.
     */
    Bundle getExtras();

    long getLastUpdateTime();

    RemoteWrapper getContextWrapper();
}
