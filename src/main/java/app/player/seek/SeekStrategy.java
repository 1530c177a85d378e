/*
 * Declares a skip callback, a seek-target callback and a boolean scan over ExtractorInput that may
 * throw IOException.
 */
package app.player.seek;

import java.io.IOException;

import extractor.ExtractorInput;

public interface SeekStrategy {
    void onSkip(long value);

    void onSeekTarget(int start, long end);

    boolean scanTo(ExtractorInput extractorInput, long bytesLeft) throws IOException;
}
