package app.wrap;

import E.N0_2;

/**
 * Holds two mutable N0_2 references and has no behaviour.
 */
public final class StreamPair {
    public N0_2 first;
    public N0_2 second;
}
