/*
 * Holds the saved state of the suspending TopicsProvider.fetchTopicsInternal. On resumption,
 * invokeSuspend records the result, sets the top bit of label and calls fetchTopicsInternal again
 * with this object and a null second argument.
 */
package app.topics;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TopicsContinuation extends ContinuationImpl {
    public final TopicsProvider host;
    public TopicsProvider provider;
    public Object result;
    public int label;

    public TopicsContinuation(TopicsProvider host, Continuation completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed
        this.label |= 0x80000000;
        return TopicsProvider.fetchTopicsInternal(this.host, null, this);
    }
}
