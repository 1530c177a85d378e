/*
 * Wraps a given string or tag, or parses a Dolby Vision profile and level from a byte reader into
 * a codec string.
 */
package app.camera;

import app.ads.TagSource;
import app.media.util.ByteReader;
import app.text.StringBuilders;

import com.google.android.gms.internal.ads.LH;

/**
 * Holds a codec string. {@link #fromBitstream} builds a Dolby Vision codec string
 * ("dvhe", "dvav" or "dav1" followed by profile and level) from a configuration record.
 */
public final class DolbyVisionCodec {
    public final String codecString;

    public DolbyVisionCodec() {
        this.codecString = DolbyVisionCodec.class.getSimpleName();
    }

    public DolbyVisionCodec(TagSource source) {
        this.codecString = source.tag;
    }

    public DolbyVisionCodec(String codecString) {
        this.codecString = codecString;
    }

    public static DolbyVisionCodec fromBitstream(ByteReader bitstream) {
        // Skips the two leading bytes; the next byte holds the 7-bit profile above the high bit of
        // the level.
        bitstream.skip(2);
        int firstByte = bitstream.readUnsignedByte();
        int profile = firstByte >> 1;
        int levelHighBit = firstByte & 1;
        int secondByte = bitstream.readUnsignedByte();
        // The top five bits of the second byte complete the 6-bit level. Example: bytes 0x10 and
        // 0x30 give profile 8, level high bit 0 and low bits 6, so the level is 6.
        int levelLowBits = (secondByte >> 3) & 31;
        int level = (levelHighBit << 5) | levelLowBits;
        String prefix = "dvhe";
        // Profiles 4, 5, 7 and 8 keep dvhe, 9 maps to dvav and 10 to dav1; any other profile
        // returns null.
        if (profile != 4 && profile != 5 && profile != 7 && profile != 8) {
            if (profile == 9) {
                prefix = "dvav";
            } else if (profile != 10) {
                return null;
            } else {
                prefix = "dav1";
            }
        }
        // The builder gets the prefix, then ".0" for profiles under 10 or "." otherwise, then the
        // profile, so the example gives dvhe.08. The level and its matching separator are passed
        // alongside.
        return new DolbyVisionCodec(LH.i(level, level < 10 ? ".0" : ".", StringBuilders.builderOf(prefix).append(profile < 10 ? ".0" : ".").append(profile)));
    }
}
