package app.topics;

import app.compat.TopicsApi;

import L7.h_2;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.TopicsManager;

public final class TopicsRequestFactory extends TopicsProvider {
    // Selects how requests are built; 1 sets the observation flag, others use the default
    public final int kind;

    public TopicsRequestFactory(TopicsManager manager, int i) {
        super(manager);
        this.kind = i;
    }

    @Override
    public final GetTopicsRequest buildRequest(Request req) {
        // Only kind 1 copies req.recordObservation into the request; every other kind defers to
        // TopicsProvider.buildRequest.
        switch (this.kind) {
            case 1:
                h_2.e(req, "request");
                GetTopicsRequest build = TopicsApi.prepareBuilder(TopicsApi.newRequestBuilder()).setShouldRecordObservation(req.recordObservation).build();
                h_2.d(build, "Builder()\n            .s…ion)\n            .build()");
                return build;
            default:
                return super.buildRequest(req);
        }
    }
}
