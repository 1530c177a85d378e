package app.camera;

import android.content.ContextWrapper;
import android.os.Bundle;

import app.analytics.AnalyticsHolder;
import app.callbacks.FactoryLoader;
import app.core.AnalyticsParam;
import app.firebase.FirebaseInstance;
import app.intrinsics.Intrinsics;
import app.media.cache.CacheEntry;
import app.media.cache.CacheEvictor;
import app.media.cache.DiskCache;
import app.media.config.CacheSourceConfig;
import app.media.database.DatabaseHelper;
import app.media.datasource.FileSourceFactory;
import app.media.datasource.SourceFactory;
import app.media.extractor.DefaultExtractors;
import app.media.player.IndexedSupplier;
import app.media.player.PlayerBuilder;
import app.media.player.PlayerImpl;
import app.media.source.MediaSourceFactory;
import app.media.support.TypedFactory;
import app.media.util.Checks;
import app.session.ContextBoundFactory;
import app.ui.BaseActivity;

import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.TreeSet;

public final class VideoCacheManager {

    public static final VideoCacheManager instance = new VideoCacheManager();
    public static volatile DiskCache cache;

    /**
     * Logs an analytics event. Bit 2 of {@code defaultsMask} drops {@code param1}, bit 4 drops {@code param2}.
     */
    public static void logEvent(String event, AnalyticsParam param1, AnalyticsParam param2, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            param1 = null;
        }
        if ((defaultsMask & 4) != 0) {
            param2 = null;
        }
        try {
            // Double-checked lazy init under AnalyticsHolder.lock creates the analytics instance
            // only once, even when events are logged from several threads.
            if (AnalyticsHolder.analytics == null) {
                synchronized (AnalyticsHolder.lock) {
                    if (AnalyticsHolder.analytics == null) {
                        FirebaseInstance firebaseInstance = FirebaseInstance.getInstance();
                        firebaseInstance.checkNotDeleted();
                        AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(firebaseInstance.context);
                    }
                }
            }
            FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
            Intrinsics.checkNotNull(firebaseAnalytics);
            Bundle bundle = new Bundle();
            if (param1 != null) {
                String key = (String) param1.first;
                String value = (String) param1.second;
                Intrinsics.checkNotNullParameter(key, "key");
                Intrinsics.checkNotNullParameter(value, "value");
                bundle.putString(key, value);
            }
            if (param2 != null) {
                String key2 = (String) param2.first;
                String value2 = (String) param2.second;
                Intrinsics.checkNotNullParameter(key2, "key");
                Intrinsics.checkNotNullParameter(value2, "value");
                bundle.putString(key2, value2);
            }
            e0_2 client = firebaseAnalytics.a;
            client.getClass();
            client.e(new m0_2(client, null, event, bundle, false));
        } catch (Exception unused) {
        }
    }

    /**
     * Builds a player whose media is read through the shared disk cache, with network data coming
     * from the context-bound upstream factory.
     */
    public PlayerImpl createMediaSourceFactory(BaseActivity activity) {
        ContextBoundFactory cacheDataSourceFactory = new ContextBoundFactory(activity, new TypedFactory(5));
        CacheSourceConfig cacheConfig = new CacheSourceConfig();
        cacheConfig.readSourceFactory = new FileSourceFactory();
        cacheConfig.cache = getCache(activity);
        cacheConfig.upstreamFactory = cacheDataSourceFactory;
        cacheConfig.flags = 2;
        MediaSourceFactory mediaSourceFactory = 
            new MediaSourceFactory(new ContextBoundFactory(activity, 19), new DefaultExtractors());
        mediaSourceFactory.dataSourceFactory = cacheConfig;
        FactoryLoader loader = mediaSourceFactory.delegate;
        // A new source factory invalidates everything the loader cached for the old one.
        if (cacheConfig != (SourceFactory) loader.sourceFactory) {
            loader.sourceFactory = cacheConfig;
            ((HashMap) loader.primaryCache).clear();
            ((HashMap) loader.secondaryCache).clear();
        }
        PlayerBuilder builder = new PlayerBuilder(activity);
        // A builder may be built only once; setting the supplier or building after that throws.
        Checks.checkState(!builder.built);
        builder.sourceFactorySupplier = new IndexedSupplier(1, mediaSourceFactory);
        Checks.checkState(!builder.built);
        builder.built = true;
        return new PlayerImpl(builder);
    }

    /**
     * Double-checked locking on the volatile field gives one DiskCache per process. It lives in
     * "video_cache" under the app cache directory.
     */
    public DiskCache getCache(ContextWrapper contextWrapper) {
        DiskCache current = cache;
        if (current == null) {
            synchronized (this) {
                current = cache;
                if (current == null) {
                    // The database uses the application context, so the cache does not hold on to
                    // the activity that first asked for it.
                    DiskCache created = new DiskCache(new File(contextWrapper.getCacheDir(), "video_cache"), new CacheEvictor(), new DatabaseHelper(contextWrapper.getApplicationContext(), "exoplayer_internal.db", null, 1));
                    cache = created;
                    current = created;
                }
            }
        }
        return current;
    }

    public boolean isCached(BaseActivity activity, String cacheKey) {
        boolean cached = false;
        try {
            DiskCache cache = getCache(activity);
            Collection spans;
            // The spans are copied while the cache's monitor is held, so the emptiness check runs
            // outside the lock on a stable snapshot.
            synchronized (cache) {
                CacheEntry entry = cache.index.get(cacheKey);
                spans = entry != null && !entry.spans.isEmpty() ? new TreeSet<>((Collection) entry.spans) : new TreeSet<>();
            }
            // True as soon as any span exists, so a partly downloaded key also counts as cached.
            // Any exception yields false.
            cached = !spans.isEmpty();
        } catch (Exception unused) {
        }
        return cached;
    }
}
