/*
 * Process-wide home for the single media3 SimpleCache used for video playback and prefetching,
 * plus an analytics logger whose failures are ignored. getCache creates the cache lazily,
 * createPlayer wraps it in a CacheDataSource for ExoPlayer, and isCached checks whether any spans
 * exist under a key. The cache uses NoOpCacheEvictor, so nothing is removed automatically and it
 * grows with every video written.
 */
package app.camera;

import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.prilanix.touchthenotch.MyApplication;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Collection;

public final class VideoCacheManager {

    /**
     * Shared instance whose monitor guards cache creation.
     */
    public static final VideoCacheManager instance = new VideoCacheManager();
    /**
     * Volatile, so a fully built cache published by one thread is seen by other threads without
     * locking.
     */
    public static volatile SimpleCache cache;

    /**
     * Logs an analytics event. Bit 2 of {@code defaultsMask} drops {@code param1}, bit 4 drops {@code param2}.
     */
    public static void logEvent(String event, Pair param1, Pair param2, int defaultsMask) {
        // Example: mask 6 drops both params, so the event is logged with an empty bundle.
        if ((defaultsMask & 2) != 0) {
            param1 = null;
        }
        if ((defaultsMask & 4) != 0) {
            param2 = null;
        }
        // Any failure, including a null key or value, is swallowed and the event is lost.
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.instance);
            Intrinsics.checkNotNull(firebaseAnalytics);
            Bundle bundle = new Bundle();
            if (param1 != null) {
                // Pair components are cast to String; a non-String throws ClassCastException,
                // which the catch also absorbs.
                String key = (String) param1.getFirst();
                String value = (String) param1.getSecond();
                Intrinsics.checkNotNullParameter(key, "key");
                Intrinsics.checkNotNullParameter(value, "value");
                bundle.putString(key, value);
            }
            if (param2 != null) {
                String key2 = (String) param2.getFirst();
                String value2 = (String) param2.getSecond();
                Intrinsics.checkNotNullParameter(key2, "key");
                Intrinsics.checkNotNullParameter(value2, "value");
                bundle.putString(key2, value2);
            }
            firebaseAnalytics.logEvent(event, bundle);
        } catch (Exception unused) {
        }
    }

    public ExoPlayer createPlayer(ContextWrapper activity) {
        // Remote and local URIs go through DefaultDataSource, which uses a default HTTP factory
        // for network loads.
        DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(activity, new DefaultHttpDataSource.Factory());
        CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory();
        cacheDataSourceFactory.setCacheReadDataSourceFactory(new FileDataSource.Factory());
        cacheDataSourceFactory.setCache(getCache(activity));
        cacheDataSourceFactory.setUpstreamDataSourceFactory(upstreamFactory);
        // On a cache read error, playback bypasses the cache and continues from upstream.
        cacheDataSourceFactory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        // The data source factory given here is replaced on the next line by the caching factory,
        // so every media load goes through the cache.
        DefaultMediaSourceFactory mediaSourceFactory =
            new DefaultMediaSourceFactory(new DefaultDataSource.Factory(activity), new DefaultExtractorsFactory());
        mediaSourceFactory.setDataSourceFactory(cacheDataSourceFactory);
        // Each call builds a new player that the caller must release; only the cache is shared.
        return new ExoPlayer.Builder(activity).setMediaSourceFactory(mediaSourceFactory).build();
    }

    /**
     * Double-checked locking on the volatile field gives one SimpleCache per process. It lives in
     * "video_cache" under the app cache directory.
     */
    public SimpleCache getCache(ContextWrapper contextWrapper) {
        SimpleCache current = cache;
        if (current == null) {
            synchronized (this) {
                current = cache;
                if (current == null) {
                    // Only one SimpleCache may use a given directory at a time, so creation
                    // happens under the lock and the instance is reused.
                    SimpleCache created = new SimpleCache(new File(contextWrapper.getCacheDir(), "video_cache"), new NoOpCacheEvictor(), new StandaloneDatabaseProvider(contextWrapper.getApplicationContext()));
                    cache = created;
                    current = created;
                }
            }
        }
        return current;
    }

    /**
     * Reports whether at least one byte range is stored under cacheKey; it does not check that the
     * whole resource is cached.
     */
    public boolean isCached(ContextWrapper activity, String cacheKey) {
        boolean cached = false;
        try {
            SimpleCache cache = getCache(activity);
            // getCachedSpans returns a copy, so the emptiness check runs on a stable snapshot.
            Collection spans = cache.getCachedSpans(cacheKey);
            cached = !spans.isEmpty();
        } catch (Exception unused) {
        }
        // Any exception, such as a failure to create the cache, reports false.
        return cached;
    }
}
