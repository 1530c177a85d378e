/*
 * Acts as one of three different holders depending on which constructor runs, all using the same
 * fifteen Object fields. The no-argument constructor fills fourteen of them with empty HashSets
 * that the four add methods append to. The Context constructor fills them with objects returned by
 * XM.a and ZM.a, wiring each into later ones. The view constructor stores a CoordinatorLayout and
 * fourteen views in the same slots, and g() returns that root. Every method casts a field to the
 * type one particular constructor put there, so each method works only on an instance made by that
 * constructor.
 */
package app.ui.binding;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.ui.PlayerView;

import com.google.android.gms.internal.ads.Dx;
import com.google.android.gms.internal.ads.Eh;
import com.google.android.gms.internal.ads.Ek;
import com.google.android.gms.internal.ads.Ex;
import com.google.android.gms.internal.ads.Fk;
import com.google.android.gms.internal.ads.Gj;
import com.google.android.gms.internal.ads.Gt;
import com.google.android.gms.internal.ads.Jh;
import com.google.android.gms.internal.ads.Oy;
import com.google.android.gms.internal.ads.XM;
import com.google.android.gms.internal.ads.YM;
import com.google.android.gms.internal.ads.Yr;
import com.google.android.gms.internal.ads.ZM;
import com.google.android.gms.internal.ads.Zh;
import com.google.android.gms.internal.ads.ak;
import com.google.android.gms.internal.ads.cq;
import com.google.android.gms.internal.ads.dN;
import com.google.android.gms.internal.ads.eN;
import com.google.android.gms.internal.ads.fl;
import com.google.android.gms.internal.ads.gy;
import com.google.android.gms.internal.ads.ht;
import com.google.android.gms.internal.ads.il;
import com.google.android.gms.internal.ads.jf;
import com.google.android.gms.internal.ads.jz;
import com.google.android.gms.internal.ads.sA;
import com.google.android.gms.internal.ads.sD;
import com.google.android.gms.internal.ads.si;
import com.google.android.gms.internal.ads.tx;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import events.EventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

public final class ServiceComponent implements E2.a_2 {
    /**
     * The fields are typed Object so the same slots can hold sets, built objects or views. Readers
     * must cast to the type the active constructor stored, and a wrong cast throws
     * ClassCastException at run time.
     */
    public final Object discoverRequired;

    public final Object discoverMediaSkipTimestamps;

    public final Object discoverRequest;

    public final Object libraryRotatePlayerVolume;
    public final Object libraryDisposeOnceListener;
    public final Object libraryNotifyMediaUserAction;
    public final Object libraryDiscoveredCache;
    public final Object theoreticalVersionSink;

    public final Object acquireRequest;

    public final Object applicationApplyDiscoverSubmit;

    public final Object videoOwner;

    public final Object messagePlayerPublisher;

    public final Object rememberFrameLastPosition;

    public final Object uiInitFlagLibrary;
    /**
     * This is the only non-final field. The no-argument constructor never assigns it, so it stays
     * null there; the other two constructors set it last.
     */
    public Object triggerArtifactsCache;

    /**
     * Each final field gets its own empty set, so the four add methods write to four separate
     * collections.
     */
    public ServiceComponent() {
        this.discoverRequired = new HashSet<>();
        this.discoverMediaSkipTimestamps = new HashSet<>();
        this.discoverRequest = new HashSet<>();
        this.libraryRotatePlayerVolume = new HashSet<>();
        this.libraryDisposeOnceListener = new HashSet<>();
        this.libraryNotifyMediaUserAction = new HashSet<>();
        this.libraryDiscoveredCache = new HashSet<>();
        this.theoreticalVersionSink = new HashSet<>();
        this.acquireRequest = new HashSet<>();
        this.applicationApplyDiscoverSubmit = new HashSet<>();
        this.videoOwner = new HashSet<>();
        this.messagePlayerPublisher = new HashSet<>();
        this.rememberFrameLastPosition = new HashSet<>();
        this.uiInitFlagLibrary = new HashSet<>();
    }

    /**
     * The steps are ordered by data flow: each XM.a call takes values created on earlier lines, so
     * no step can move above the values it reads. Each cast restates the type its field received a
     * few lines up, so changing what a field stores means updating every cast of it below.
     */
    public ServiceComponent(Context context, Dx discoverControl, sD bufferContextParam) {
        // The three Ex objects below also receive this. While this constructor runs, they see an
        // instance whose later fields are still unset.
        this.discoverRequired = this;
        this.discoverMediaSkipTimestamps = ZM.a(context);
        this.discoverRequest = XM.a(Fk.p0);
        this.libraryRotatePlayerVolume = ZM.a(bufferContextParam);
        XM jzProvider = XM.a(new jz((ZM) discoverMediaSkipTimestamps, (XM) discoverRequest, (ZM) libraryRotatePlayerVolume));
        XM jfProvider = XM.a(new jf((ZM) discoverMediaSkipTimestamps, (ZM) libraryRotatePlayerVolume, 2));
        XM otherJfProvider = XM.a(new jf((ZM) discoverMediaSkipTimestamps, (ZM) libraryRotatePlayerVolume, 3));
        XM emulatorFlag = XM.a((dN) libraryRotatePlayerVolume);
        XM txProvider = XM.a(new tx(emulatorFlag, (XM) discoverRequest, 1));
        XM staticProvider = XM.a(sA.v0);
        ZM controlProvider = ZM.a(discoverControl);
        this.libraryDisposeOnceListener = controlProvider;
        this.libraryNotifyMediaUserAction = XM.a(new cq(txProvider, staticProvider, (ZM) libraryDisposeOnceListener, 6));
        this.libraryDiscoveredCache = XM.a(new jf((ZM) libraryRotatePlayerVolume, (ZM) libraryDisposeOnceListener, 1));
        this.theoreticalVersionSink = XM.a(new gy((ZM) discoverMediaSkipTimestamps, (XM) libraryNotifyMediaUserAction, (ZM) libraryRotatePlayerVolume, (XM) libraryDiscoveredCache, (ZM) libraryDisposeOnceListener));
        // Four providers go into a list, are paired with an empty second list, and are wrapped in
        // an eN that the Eh further down receives.
        List preInitProviders = new ArrayList(4);
        List extra = Collections.emptyList();
        preInitProviders.add(jzProvider);
        preInitProviders.add(jfProvider);
        preInitProviders.add(otherJfProvider);
        preInitProviders.add(theoreticalVersionSink);
        eN preInit = new eN(preInitProviders, extra);
        // The three Ex objects take this with indexes 0, 1 and 2, and each is wrapped in a Zh with
        // 27, 28 and 29 respectively.
        Ex interceptorController = new Ex(this, 0);
        XM interceptorProvider = XM.a(new Zh(27, interceptorController));
        Ex errorHandler = new Ex(this, 1);
        XM errorProvider = XM.a(new Zh(28, errorHandler));
        Ex postHandler = new Ex(this, 2);
        XM postProvider = XM.a(new Zh(29, postHandler));
        this.acquireRequest = XM.a(new tx((XM) discoverRequest, (XM) theoreticalVersionSink, 2));
        XM siProvider = XM.a(new si((XM) interceptorProvider, (XM) errorProvider, (XM) postProvider, (ZM) controlProvider, (ZM) libraryRotatePlayerVolume, (XM) acquireRequest));
        XM htProvider = XM.a(new ht((ZM) controlProvider, siProvider, (XM) theoreticalVersionSink, (ZM) libraryRotatePlayerVolume, (XM) acquireRequest, 1));
        this.applicationApplyDiscoverSubmit = XM.a(new Jh((ZM) libraryRotatePlayerVolume, 6));
        XM firstOyProvider = XM.a(new Oy((ZM) discoverMediaSkipTimestamps, (XM) acquireRequest, (ZM) controlProvider, (XM) applicationApplyDiscoverSubmit, 5));
        XM secondOyProvider = XM.a(new Oy((ZM) discoverMediaSkipTimestamps, (XM) acquireRequest, (XM) applicationApplyDiscoverSubmit, (ZM) controlProvider, 6));
        // htProvider and the first two Oy providers form a second eN, which Eh receives alongside
        // preInit.
        List deferredList = new ArrayList(3);
        List deferred = Collections.emptyList();
        deferredList.add(htProvider);
        deferredList.add(firstOyProvider);
        deferredList.add(secondOyProvider);
        eN deferredContainer = new eN(deferredList, deferred);
        XM ehProvider = XM.a(new Eh(preInit, deferredContainer, (YM) libraryRotatePlayerVolume, (XM) acquireRequest, 22));
        XM secondStaticProvider = XM.a(sA.w0);
        XM gtProvider = XM.a(new Gt((XM) discoverRequest, 19));
        // Seven providers, several of them already placed in the earlier lists, go into a third eN
        // that Yr uses to build videoOwner.
        List flags = new ArrayList(7);
        List extraFlags = Collections.emptyList();
        flags.add(secondStaticProvider);
        flags.add(jzProvider);
        flags.add(jfProvider);
        flags.add(gtProvider);
        flags.add(otherJfProvider);
        flags.add(firstOyProvider);
        flags.add(secondOyProvider);
        eN flagsContainer = new eN(flags, extraFlags);
        this.videoOwner = XM.a(new Yr(secondStaticProvider, flagsContainer, 17));
        this.messagePlayerPublisher = XM.a(new Gt((XM) acquireRequest, 7));
        XM thirdOyProvider = XM.a(new Oy((ZM) discoverMediaSkipTimestamps, (XM) acquireRequest, (XM) messagePlayerPublisher, (ZM) controlProvider, 4));
        // This takes Eh, ht, videoOwner, acquireRequest, libraryNotifyMediaUserAction, the third
        // Oy and the control provider, so it has to be built after all of them.
        this.rememberFrameLastPosition = XM.a(new Gj(ehProvider, htProvider, (XM) videoOwner, (XM) acquireRequest, (XM) libraryNotifyMediaUserAction, thirdOyProvider, (ZM) controlProvider));
        this.uiInitFlagLibrary = XM.a(new Jh((ZM) discoverMediaSkipTimestamps, 5));
        this.triggerArtifactsCache = XM.a(new Jh((ZM) libraryRotatePlayerVolume, 7));
    }

    /**
     * Stores the fifteen views in parameter order, root in discoverRequired and descriptionText in
     * triggerArtifactsCache. The field names say nothing about these contents, so each slot has to
     * be mapped through this list.
     */
    public ServiceComponent(CoordinatorLayout root, MaterialButton playerFullButton, MaterialCardView playerContainer, PlayerView playerView, ProgressBar progressBar, MaterialToolbar appToolBar, TextView playerTimestampText,
                            TextView episodeText, TextView serieTitleText, TextView premiereText, TextView ratingText, TextView durationText, TextView actorsText, TextView generesText, TextView descriptionText) {
        this.discoverRequired = root;
        this.discoverMediaSkipTimestamps = playerFullButton;
        this.discoverRequest = playerContainer;
        this.libraryRotatePlayerVolume = playerView;
        this.libraryDisposeOnceListener = progressBar;
        this.libraryNotifyMediaUserAction = appToolBar;
        this.libraryDiscoveredCache = playerTimestampText;
        this.theoreticalVersionSink = episodeText;
        this.acquireRequest = serieTitleText;
        this.applicationApplyDiscoverSubmit = premiereText;
        this.videoOwner = ratingText;
        this.messagePlayerPublisher = durationText;
        this.rememberFrameLastPosition = actorsText;
        this.uiInitFlagLibrary = generesText;
        this.triggerArtifactsCache = descriptionText;
    }

    /**
     * Wraps the listener and its executor in an fl and adds it to the set in acquireRequest. It
     * needs an instance from the no-argument constructor, because the other two leave a
     * non-HashSet in that field and the cast throws.
     */
    public void addAdListener(ak listener, Executor executor) {
        ((HashSet) this.acquireRequest).add(new fl(listener, executor));
    }

    /**
     * Same pattern and same precondition, but the target is videoOwner's set, which keeps these
     * listeners apart from the other three kinds.
     */
    public void addRewardListener(EventListener listener, Executor executor) {
        ((HashSet) this.videoOwner).add(new fl(listener, executor));
    }

    /**
     * Goes into the set held in libraryRotatePlayerVolume, under the same precondition.
     */
    public void addPlaybackListener(il listener, Executor executor) {
        ((HashSet) this.libraryRotatePlayerVolume).add(new fl(listener, executor));
    }

    /**
     * Goes into the set held in discoverMediaSkipTimestamps, under the same precondition.
     */
    public void addCallbackListener(Ek listener, Executor executor) {
        ((HashSet) this.discoverMediaSkipTimestamps).add(new fl(listener, executor));
    }

    /**
     * Only the view constructor puts a CoordinatorLayout in discoverRequired. On an instance from
     * the Context constructor (which stores this) or the no-argument one (which stores a HashSet),
     * this cast throws.
     */
    @NonNull
    @Override
    public View g() {
        return (CoordinatorLayout)this.discoverRequired;
    }
}
