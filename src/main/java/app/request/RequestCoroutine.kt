package app.request

import app.topics.Request
import kotlinx.coroutines.CoroutineScope

/** Sends the request through the repository's API and returns its result. */
class RequestCoroutine(val repository: TopicsClient, val request: Request) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The result comes back untyped as Any?, so callers must cast it.
        return repository.topicsApi.fetchTopics(request)
    }
}
