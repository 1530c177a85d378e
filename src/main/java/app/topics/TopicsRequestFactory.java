/*
 * A TopicsProvider whose buildRequest is chosen by kind. With kind 1 it builds the
 * GetTopicsRequest itself and copies req.recordObservation into setShouldRecordObservation. Every
 * other kind, such as 0 or 2, uses the inherited request.
 */
package app.topics;

import app.compat.TopicsApi;

import kotlin.jvm.internal.Intrinsics;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

public final class TopicsRequestFactory extends TopicsProvider {
    // Selects how requests are built; 1 sets the observation flag, others use the default
    public final int kind;

    public TopicsRequestFactory(TopicsManager manager, int kind) {
        super(manager);
        this.kind = kind;
    }

    @Override
    public final GetTopicsRequest buildRequest(Request req) {
        switch (this.kind) {
            // req is checked for null only on this path; the default path passes it to the
            // superclass unchecked.
            case 1:
                Intrinsics.checkNotNullParameter(req, "request");
                GetTopicsRequest topicsRequest = TopicsApi.prepareBuilder(TopicsApi.newRequestBuilder()).setShouldRecordObservation(req.recordObservation).build();
                Intrinsics.checkNotNullExpressionValue(topicsRequest, "Builder()\n            .s…ion)\n            .build()");
                return topicsRequest;
            default:
                return super.buildRequest(req);
        }
    }
}
