package app.topics;

import B7.d_2;

import D7.c_2;

public final class TopicsContinuation extends c_2 {
    public final TopicsProvider host;
    public TopicsProvider provider;
    public Object result;
    public int label;

    public TopicsContinuation(TopicsProvider host, d_2 completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object o(Object obj) {
        // Holds the resumed value so fetchTopicsInternal, re-entered below with this continuation,
        // can read it.
        this.result = obj;
        // Marks the continuation as resumed
        this.label |= 0x80000000;
        return TopicsProvider.fetchTopicsInternal(this.host, null, this);
    }
}
