package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine
import outline.ApiOutlines

/**
 * Base class for providers that deal with Privacy Sandbox Topics API.
 *
 * @param mTopicsManager the [TopicsManager] instance to fetch topics from Privacy Sandbox API.
 */
abstract class TopicsProvider(val mTopicsManager: TopicsManager) {

    /**
     * Fetch a [TopicList] from the Privacy Sandbox API.
     *
     * @param request the request to fetch topics from the API.
     *
     * @return the fetched [TopicList] result.
     */
    open suspend fun fetchTopics(request: Request): TopicList {
        // The request argument is passed through buildRequest, so subclasses that override it
        // decide what is sent.
        val topicsRequest = buildRequest(request)
        // Suspends until the receiver reports; an error passed to it is thrown from here, so no
        // TopicList is returned.
        val response: GetTopicsResponse = suspendCancellableCoroutine { continuation ->
            // Callbacks run directly on the calling thread.
            mTopicsManager.getTopics(topicsRequest, Runnable::run, continuation.asOutcomeReceiver())
        }
        // Keeps the API's order; an empty response yields an empty TopicList.
        val topics: List<TopicId> = response.topics.map { topic ->
            TopicId(
                id = topic.topicId,
                taxonomyVersion = topic.taxonomyVersion,
                modelVersion = topic.modelVersion,
            )
        }
        return TopicList(
            topics = topics,
        )
    }

    /**
     * Open so subclasses can shape the request; this default is configured through ApiOutlines.
     */
    open fun buildRequest(request: Request): GetTopicsRequest =
        ApiOutlines.configureTopicsRequest(ApiOutlines.newTopicsRequestBuilder())
            .build()

}
