/*
 * Wraps a TopicsProvider and runs topic requests through it asynchronously. create builds a
 * TopicsRequestFactory backed by the platform TopicsManager, choosing its second argument from the
 * value of versionInfo.a(). It returns null when no factory applies. getTopics starts a
 * RequestCoroutine for this client and request through y_2.c and passes the result to I4_2.a.
 */
package app.request;

import kotlin.jvm.internal.Intrinsics;

import U7.H_2;
import U7.y_2;

import Z7.o_2;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;

import b8.e_2;

import app.dispatch.c_2;

import app.notch.util.I4_2;

import app.topics.Request;
import app.topics.TopicsProvider;
import app.topics.TopicsRequestFactory;

public final class TopicsClient {
    /**
     * Set once; create only ever passes a TopicsRequestFactory.
     */
    public final TopicsProvider topicsApi;

    public TopicsClient(TopicsProvider topicsProvider) {
        this.topicsApi = topicsProvider;
    }

    public static final TopicsClient create(Context context) {
        k2.a_2 versionInfo = k2.a_2.a;
        TopicsRequestFactory topicsRequestFactory;
        // Below SDK 30 the value counts as 0, so older devices fall through to null. A value of 5
        // or more passes 1, exactly 4 passes 0, and anything lower yields null.
        if ((Build.VERSION.SDK_INT >= 30 ? versionInfo.a() : 0) >= 5) {
            Object systemService = context.getSystemService(TopicsManager.class);
            Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService\u2026opicsManager::class.java)");
            topicsRequestFactory = new TopicsRequestFactory((TopicsManager) systemService, 1);
        } else if ((Build.VERSION.SDK_INT >= 30 ? versionInfo.a() : 0) == 4) {
            Object systemService = context.getSystemService(TopicsManager.class);
            Intrinsics.checkNotNullExpressionValue(systemService, "context.getSystemService\u2026opicsManager::class.java)");
            topicsRequestFactory = new TopicsRequestFactory((TopicsManager) systemService, 0);
        } else {
            topicsRequestFactory = null;
        }
        if (topicsRequestFactory != null) {
            return new TopicsClient(topicsRequestFactory);
        }
        return null;
    }

    public c_2 getTopics(Request request) {
        Intrinsics.checkNotNullParameter(request, "request");
        e_2 dispatcher = H_2.a;
        return I4_2.a(y_2.c(y_2.a(o_2.a), null, null, new RequestCoroutine(this, request), 3));
    }
}
