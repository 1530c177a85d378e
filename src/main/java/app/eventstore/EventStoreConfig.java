/*
 * Immutable value object holding five event-store limits, with one shared DEFAULT_CONFIG instance.
 * equals and hashCode cover all five fields, so configs built from the same numbers behave as the
 * same key. toString renders every field by name.
 */
package app.eventstore;

import strings.StringBuilders;

/**
 * Configuration of the event store.
 */
public final class EventStoreConfig {

    /**
     * The defaults in order are: 10485760 bytes, which is 10 × 1024 × 1024; batches of 200; a
     * 10000 ms wait; 604800000 ms, which is 7 × 24 × 3600 × 1000; and 81920 bytes, which is 80 ×
     * 1024.
     */
    public static final EventStoreConfig DEFAULT_CONFIG = new EventStoreConfig(
            10485760L, // 10mb
            200, // load batch size
            10000,  // Max enter wait time
            604800000L, // One week
            81920); // 80K


    /**
     * The max allowed storage size for the database
     */
    public final long maxStorageSizeInBytes;

    /**
     * Number of rows per load batch, stored as given.
     */
    public final int loadBatchSize;

    /**
     * The maximum duration to wait to enter a critical section in the event store.
     */
    public final int criticalSectionEnterTimeoutMs;

    /**
     * The max age of a record
     */
    public final long eventCleanUpAge;

    /**
     * The maximum byte size of input events allowed
     */
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(
            long maxStorageSizeInBytes,
            int loadBatchSize,
            int criticalSectionEnterTimeoutMs,
            long eventCleanUpAge,
            int maxBlobByteSizePerRow) {
        // No value is range-checked, so zero or negative limits are kept as passed.
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The class is final, so instanceof admits no subclass and equality stays symmetric.
        if (o instanceof EventStoreConfig) {
            EventStoreConfig that = (EventStoreConfig) o;
            return maxStorageSizeInBytes == that.maxStorageSizeInBytes
                    && loadBatchSize == that.loadBatchSize
                    && criticalSectionEnterTimeoutMs == that.criticalSectionEnterTimeoutMs
                    && eventCleanUpAge == that.eventCleanUpAge
                    && maxBlobByteSizePerRow == that.maxBlobByteSizePerRow;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = 1000003;
        // Each long is folded to 32 bits by xoring its high and low halves. For the default
        // 10485760 the high half is 0, so the value contributes unchanged. Multiplying by 1000003
        // after each field makes the result depend on field order.
        h ^= (int) (maxStorageSizeInBytes ^ (maxStorageSizeInBytes >>> 32));
        h *= 1000003;
        h ^= loadBatchSize;
        h *= 1000003;
        h ^= criticalSectionEnterTimeoutMs;
        h *= 1000003;
        h ^= (int) ((eventCleanUpAge >>> 32) ^ eventCleanUpAge);
        h *= 1000003;
        h ^= maxBlobByteSizePerRow;
        return h;
    }

    @Override
    public final String toString() {
        // The last value, the closing brace and the builder go to StringBuilders.appendAndBuild,
        // whose result is returned.
        StringBuilder builder = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=").append(maxStorageSizeInBytes)
                .append(", loadBatchSize=").append(loadBatchSize)
                .append(", criticalSectionEnterTimeoutMs=").append(criticalSectionEnterTimeoutMs)
                .append(", eventCleanUpAge=").append(eventCleanUpAge)
                .append(", maxBlobByteSizePerRow=");
        return StringBuilders.appendAndBuild(maxBlobByteSizePerRow, "}", builder);
    }
}
