/*
 * Maps a target time to byte positions in a stream of equal steps of header.d bytes starting at
 * dataStart, with time linear in the block index. The constructor counts whole blocks up to
 * dataEnd and turns that count into a duration with blocksToUs. getSeekPoints uses blocksToUs to
 * time each point it returns.
 */
package app.player.seek;

import com.google.android.gms.internal.ads.n4_2;

import mediautil.Util;

import java.math.RoundingMode;

import extractor.SeekMap;
import extractor.SeekPoint;
import extractor.SeekPoints;

public final class ConstantBitrateSeekMap implements SeekMap {
    public final n4_2 header;
    public final int bitrate;
    public final long dataStart;
    public final long blockCount;
    public final long durationUs;

    public ConstantBitrateSeekMap(n4_2 header, int bitrate, long dataStart, long dataEnd) {
        this.header = header;
        this.bitrate = bitrate;
        this.dataStart = dataStart;

        // Integer division drops a trailing partial block: 10050 bytes with header.d = 400 gives
        // 25 blocks.
        long count = (dataEnd - dataStart) / header.d;
        this.blockCount = count;

        this.durationUs = blocksToUs(count);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        n4_2 header2 = this.header;
        // Truncated block index, computed as timeUs * header.c / (bitrate * 1000000); clamping
        // then maps times before the start or past the end to the first or last block.
        long block = (timeUs * header2.c) / (bitrate * 1000000L);
        long count = this.blockCount;
        long blockIndex = Util.constrainValue(block, 0L, count - 1L);
        long start = this.dataStart;
        long position = start + blockIndex * this.header.d;
        long seekTimeUs = this.blocksToUs(blockIndex);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, position);
        // Offer the following block as well when the target lies past the found one.
        if (seekTimeUs < timeUs && blockIndex != count - 1L) {
            long nextIndex = blockIndex + 1L;
            long nextPosition = this.dataStart + nextIndex * this.header.d;
            long nextTimeUs = blocksToUs(nextIndex);
            SeekPoint seekPoint2 = new SeekPoint(nextTimeUs, nextPosition);
            return new SeekPoints(seekPoint, seekPoint2);
        }
        // Both points are the same when the target lies exactly on a block start or inside the
        // last block.
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    public final long blocksToUs(long blocks) {
        // Computes blocks * bitrate * 1000000 / header.c rounded down, the reverse of the scaling
        // in getSeekPoints.
        return Util.scaleLargeTimestamp(blocks * bitrate, 1000000L, this.header.c, RoundingMode.DOWN);
    }
}
