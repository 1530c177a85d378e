/*
 * Identifies one topic by code plus taxonomy and model versions; two ids are equal only when all
 * three fields match, and hashCode and toString read the same three fields.
 */
package app.topics;

import app.format.TextFormat;

import app.strings.StringBuilders;

public final class TopicId {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    /**
     * The parameter order is code, taxonomy, model, which differs from the field order.
     */
    public TopicId(int topicCode, long taxonomyVersion, long modelVersion) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopicId)) {
            return false;
        }
        TopicId other = (TopicId) obj;
        long version = this.taxonomyVersion;
        long otherVersion = other.taxonomyVersion;
        if (version != otherVersion) {
            return false;
        }
        if (modelVersion != other.modelVersion) {
            return false;
        }
        if (this.topicCode != other.topicCode) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the fields with multiplier 31 and wrapping int overflow; for taxonomy 1, model
        // 2 and code 3 it gives ((1 * 31 + 2) * 31) + 3 = 1026.
        return Integer.hashCode(this.topicCode) + ((Long.hashCode(this.modelVersion) + (Long.hashCode(this.taxonomyVersion) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TaxonomyVersion=");
        sb.append(this.taxonomyVersion);
        sb.append(", ModelVersion=");
        sb.append(this.modelVersion);
        sb.append(", TopicCode=");
        return TextFormat.concat("Topic { ", StringBuilders.appendAndBuild(this.topicCode, " }", sb));
    }
}
