/*
 * Ad object built by AdCreatorStub. Any load request logs an error about missing or outdated
 * Google Play services and posts a NoPlayServicesRunnable to the main thread handler. The getters
 * report no ad unit, no adapter and never loading.
 */
package app.ads;

import app.callbacks.NoPlayServicesRunnable;
import app.common.AdLog;
import app.common.MainThread;

import java.util.Objects;

public final class LightweightAdCallback extends LightweightAdBase {
    final public AdCreatorStub parent;

    public LightweightAdCallback(AdCreatorStub adCreator) {
        super();
        this.parent = Objects.requireNonNull(adCreator);
    }

    @Override
    public final void loadAd(AdRequestData adRequestInfo) {
        // A single load is handled as a batch of one, so both entry points end in the same error
        // path.
        loadAds(adRequestInfo, 1);
    }

    @Override
    public final void loadAds(AdRequestData adRequestInfo, int count) {
        AdLog.error("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        MainThread.handler.post(new NoPlayServicesRunnable(this));
    }

    @Override
    public final String getAdUnitId() {
        return null;
    }

    @Override
    public final String getAdapterName() {
        return null;
    }

    @Override
    public final boolean isLoading() {
        return false;
    }
}
