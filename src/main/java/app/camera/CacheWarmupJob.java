package app.camera;

import android.net.Uri;

import com.prilanix.touchthenotch.MyApplication;
import com.bumptech.glide.e_2;
import com.google.android.gms.internal.ads.Lf;

import java.util.Collections;

import app.core.Unit;
import app.coroutines.Continuation;
import app.coroutines.base.SuspendLambda;
import app.coroutines.scope.CoroutineScope;
import app.functions.Function2;
import app.lambdas.IndexedLambda;
import app.media.cache.CacheSinkFactory;
import app.media.cache.CachingSource;
import app.media.cache.DiskCache;
import app.media.datasource.DataRequest;
import app.media.datasource.FileReadSource;
import app.media.datasource.HttpSource;

/**
 * Coroutine body that downloads videoUrl into the shared video disk cache before it is played.
 */
public final class CacheWarmupJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MyApplication application;
    public final String videoUrl;

    public CacheWarmupJob(MyApplication application, String videoUrl, Continuation continuation) {
        super(2, continuation);
        this.application = application;
        this.videoUrl = videoUrl;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Each run gets a fresh instance carrying the same application and URL.
        return new CacheWarmupJob(application, videoUrl, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((CacheWarmupJob) create(continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e_2.h(obj);
        try {
            // This is the same process-wide cache the player reads from, so warmed data is reused
            // on playback.
            DiskCache cache = VideoCacheManager.instance.getCache(application);
            IndexedLambda apply = new IndexedLambda(13);
            HttpSource innerFactory = new HttpSource(8000, 8000, apply);
            CacheSinkFactory cacheDataSinkFactory = new CacheSinkFactory(cache);
            CachingSource cacheDataSourceFactory = new CachingSource(cache, innerFactory,
                    new FileReadSource(false), cacheDataSinkFactory,
                    0);
            DataRequest dataSpec = new DataRequest(
                    Uri.parse(videoUrl), 0L, 1, null, Collections.emptyMap(), 0L, -1L, null, 0);
            new Lf(cacheDataSourceFactory, dataSpec).a();
            // The warmup is best effort: any failure is swallowed, and the result is Unit either
            // way.
            return Unit.INSTANCE;
        } catch (Exception unused) {
            return Unit.INSTANCE;
        }
    }
}
