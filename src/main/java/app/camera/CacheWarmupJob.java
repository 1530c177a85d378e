/*
 * Kotlin suspend lambda that downloads the resource at videoUrl into the shared video SimpleCache,
 * the same cache that VideoCacheManager.createPlayer reads from. invoke builds a fresh job through
 * create and runs invokeSuspend. invokeSuspend has no suspension points, so all of its blocking
 * network and disk work runs on the calling coroutine's thread. Any exception is swallowed, and
 * the job still completes with Unit.
 */
package app.camera;

import android.net.Uri;

import com.prilanix.touchthenotch.MyApplication;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.cache.CacheDataSink;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.datasource.cache.SimpleCache;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CacheWarmupJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MyApplication application;
    public final String videoUrl;

    public CacheWarmupJob(MyApplication application, String videoUrl, Continuation continuation) {
        // Arity 2 matches the Function2 shape of scope plus continuation.
        super(2, continuation);
        this.application = application;
        this.videoUrl = videoUrl;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CacheWarmupJob(application, videoUrl, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Each invocation runs on its own instance from create, which carries the same application
        // and URL.
        return ((CacheWarmupJob) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any work starts.
        ResultKt.throwOnFailure(result);
        try {
            SimpleCache cache = VideoCacheManager.instance.getCache(application);
            DefaultHttpDataSource upstream = new DefaultHttpDataSource.Factory()
                    .setConnectTimeoutMs(8000).setReadTimeoutMs(8000).createDataSource();
            // Writes go through a CacheDataSink into the same cache that reads check, so bytes
            // fetched upstream are stored as they stream.
            CacheDataSink cacheSink = new CacheDataSink(cache, CacheDataSink.DEFAULT_FRAGMENT_SIZE);
            // With flags 0 and no event listener, cached spans are read through the FileDataSource
            // and missing ranges are fetched over HTTP, with 8 s connect and read timeouts.
            CacheDataSource cacheDataSource = new CacheDataSource(cache, upstream,
                    new FileDataSource(), cacheSink,
                    0, null);
            DataSpec dataSpec = new DataSpec(Uri.parse(videoUrl));
            // CacheWriter reads the whole DataSpec range and fetches only the ranges that are not
            // already cached; the temporary buffer and progress listener are null.
            new CacheWriter(cacheDataSource, dataSpec, null, null).cache();
            return Unit.INSTANCE;
        } catch (Exception unused) {
            return Unit.INSTANCE;
        }
    }
}
