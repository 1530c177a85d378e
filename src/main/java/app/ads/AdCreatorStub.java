/*
 * Implements the ad creator contract with setters that discard their arguments, except the app
 * event handler, which is kept in a public field. build returns a LightweightAdCallback bound to
 * this creator, so anything stored here stays reachable from the built ad through its parent
 * reference.
 */
package app.ads;

import app.adconfig.LoaderOptions;
import app.adconfig.ViewOptions;
import com.google.android.gms.internal.ads.La;
import com.google.android.gms.internal.ads.gb;
import com.google.android.gms.internal.ads.hc;
import com.google.android.gms.internal.ads.ib;
import com.google.android.gms.internal.ads.kb;
import com.google.android.gms.internal.ads.lc;
import com.google.android.gms.internal.ads.mb;
import com.google.android.gms.internal.ads.ob;
import com.google.android.gms.internal.ads.qb;

public final class AdCreatorStub extends AdCreator {
    /**
     * Set only by setAppEventHandler. It stays null until that call, and a later call replaces the
     * earlier handler.
     */
    public AppEventHandler callback;


    /**
     * Ignores its argument and changes no state, like every other setter here except
     * setAppEventHandler.
     */
    @Override
    public final void setFormatHandler(lc formatHandler) {
    }


    @Override
    public final void addCustomHandler(String formatId, mb customHandler, kb clickHandler) {
    }


    @Override
    public final void setMediaOptions(La mediaOptions) {
    }


    @Override
    public final void setSizedHandler(ob sizedHandler, AdDimensions adSize) {
    }

    @Override
    public final void setLoaderOptions(LoaderOptions loaderOptions) {
    }


    @Override
    public final void setNativeHandler(gb nativeHandler) {
    }


    @Override
    public final void setContentHandler(ib contentHandler) {
    }


    @Override
    public final void setViewOptions(ViewOptions viewOptions) {
    }


    @Override
    public final void setUnifiedHandler(qb unifiedHandler) {
    }


    @Override
    public final void setPaidListener(PaidListener paidListener) {
    }


    @Override
    public final void setAppEventHandler(AppEventHandler callbackStub) {
        this.callback = callbackStub;
    }


    @Override
    public final void setRewardHandler(hc rewardHandler) {
    }

    @Override
    public final LightweightAd build() {
        // Each call makes a new ad object that shares this creator as its parent, so a handler set
        // after build is reachable through that reference.
        return new LightweightAdCallback(this);
    }
}
