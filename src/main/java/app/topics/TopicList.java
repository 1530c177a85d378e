/*
 * Wraps a list of topics and compares it as a set: equals needs equal sizes and the same distinct
 * elements in any order, and hashCode hashes that same set, so equal lists hash alike.
 */
package app.topics;

import kotlin.jvm.internal.Intrinsics;

import java.util.AbstractCollection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class TopicList {
    public final AbstractCollection topics;

    public TopicList(List topics) {
        Intrinsics.checkNotNullParameter(topics, "topics");
        // A List that does not extend AbstractCollection throws ClassCastException here; the list
        // is stored as given, not copied.
        this.topics = (AbstractCollection) topics;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopicList)) {
            return false;
        }
        AbstractCollection items = this.topics;
        // With duplicates, [a, a, b] and [a, b, b] pass the size check and give the same set, so
        // they count as equal.
        if (items.size() != ((TopicList) obj).topics.size()) {
            return false;
        }
        // Order-insensitive comparison of the topics
        HashSet set1 = new HashSet(items);
        HashSet set2 = new HashSet(((TopicList) obj).topics);
        return set1.equals(set2);
    }

    public final int hashCode() {
        // Order-insensitive, as equals is
        return Objects.hash(new HashSet(this.topics));
    }

    public final String toString() {
        return "Topics=" + this.topics;
    }
}
