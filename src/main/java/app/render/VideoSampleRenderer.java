/*
 * Drains a queue of frame timestamps in order, asking a FrameReleaseControl what to do with the
 * oldest frame. Stream offsets and video-size changes sit in timed queues and are looked up by the
 * frame's timestamp, so each change applies from the first frame at or after its time. When a
 * frame is released, any new size is sent through the owner state's executor, and the frame's
 * metadata goes to the listener held in that state. The constructor sets up a ring buffer of 16
 * timestamp slots.
 */
package app.render;

import util.HashUtils;

import android.os.SystemClock;

import androidx.media3.common.VideoSize;
import androidx.media3.common.util.TimedValueQueue;

import b1.G_2;

import java.util.ArrayDeque;
import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

import r1.L_2;

public final class VideoSampleRenderer {
    public long lastTimestamp;
    public VideoSize reportedVideoSize;
    public final TimedValueQueue videoSizeChanges;
    public final TimedValueQueue streamOffsets;

    public final A5.h_2 timestamps;

    public long streamOffset;

    public final G.p_2 frameInfo;
    public final v.q_2 owner;
    public final FrameReleaseControl renderer;

    public VideoSampleRenderer(v.q_2 owner, FrameReleaseControl renderer) {
        this.owner = owner;
        this.renderer = renderer;
        // The 1 is only the starting size of each timed queue.
        this.videoSizeChanges = new TimedValueQueue(1);
        this.streamOffsets = new TimedValueQueue(1);
        A5.h_2 queue = new A5.h_2(0);
        int capacity = 16;
        // bitCount(16) is 1, so this branch is skipped and capacity stays 16, which makes c equal
        // to 15.
        if (Integer.bitCount(16) != 1) {
            capacity = Integer.highestOneBit(15) << 1;
        }
        queue.a = 0;
        queue.b = 0;
        queue.d = new long[capacity];
        queue.c = capacity - 1;
        this.timestamps = queue;
        // This is Long.MIN_VALUE + 1, media3's C.TIME_UNSET, meaning no timestamp has been seen
        // yet.
        this.lastTimestamp = -9223372036854775807L;
        this.reportedVideoSize = VideoSize.UNKNOWN;
        this.frameInfo = new G.p_2(4);
    }

    public final void render(long positionUs, long elapsedRealtimeUs) {
        A5.h_2 queue;
        v.q_2 sinkOwner;
        v.l_2 sinkState;
        FrameReleaseControl control;
        while (true) {
            queue = this.timestamps;
            int size = queue.b;
            if (size == 0) {
                return;
            }
            if (size == 0) {
                throw new NoSuchElementException();
            }
            // Look at the oldest queued timestamp without removing it
            long timestamp = ((long[]) queue.d)[queue.a];
            // pollFloor returns the latest offset queued at or before this timestamp and discards
            // older entries. A null result means no offset applies yet.
            Long offset = (Long) this.streamOffsets.pollFloor(timestamp);
            control = this.renderer;
            // The control is told about an offset only when it actually differs from the current
            // one.
            if (offset != null && offset.longValue() != this.streamOffset) {
                this.streamOffset = offset.longValue();
                control.onStreamChanged(2);
            }
            int action = this.renderer.getFrameReleaseAction(timestamp, positionUs, elapsedRealtimeUs, this.streamOffset, false, false, this.frameInfo);
            sinkOwner = this.owner;
            sinkState = (v.l_2) sinkOwner.Z;
            // 0 and 1 release the frame, 2 and 3 drop it, 4 asks again, 5 waits
            if (action == 0 || action == 1) {
                break;
            }
            if (action == 2 || action == 3) {
                queue.T();
                ((Executor) sinkState.h).execute(new SinkNotifyTask(sinkOwner, 1));
                HashUtils.consume(((ArrayDeque) sinkState.e).remove());
                throw null;
            }
            if (action != 4) {
                if (action != 5) {
                    // Any action outside 0 to 5 is treated as an error.
                    throw new IllegalStateException(String.valueOf(action));
                }
                return;
            }
        }
        // The head is removed only after the loop has decided to release it. The returned
        // timestamp is the frame being released.
        long timestamp = queue.T();
        VideoSize videoSize = (VideoSize) this.videoSizeChanges.pollFloor(timestamp);
        // A size is reported only if it differs from both VideoSize.UNKNOWN and the last reported size. It
        // also becomes the raw video format used for later frames.
        if (videoSize != null && !videoSize.equals(VideoSize.UNKNOWN) && !videoSize.equals(this.reportedVideoSize)) {
            this.reportedVideoSize = videoSize;
            b1.p_2 formatBuilder = new b1.p_2();
            formatBuilder.t = videoSize.width;
            formatBuilder.u = videoSize.height;
            formatBuilder.m = G_2.m("video/raw");
            sinkOwner.Y = new b1.q_2(formatBuilder);
            ((Executor) sinkState.h).execute(new L_2(sinkOwner, 13, videoSize));
        }
        // firstFrameChanged is true only for the first release after firstFrameState held a value
        // other than 3.
        boolean firstFrameChanged = control.firstFrameState != 3;
        control.firstFrameState = 3;
        control.clock.getClass();
        // Records when this release happened, taken from SystemClock.elapsedRealtime().
        control.lastReleaseRealtimeUs = e1.v_2.G(SystemClock.elapsedRealtime());
        if (firstFrameChanged) {
            sinkState.getClass();
        }
        b1.q_2 format = (b1.q_2) sinkOwner.Y;
        // If no size has been reported yet, the listener still gets a non-null format, built from
        // an empty builder.
        if (format == null) {
            b1.p_2 emptyBuilder = new b1.p_2();
            format = new b1.q_2(emptyBuilder);
        }
        FrameMetadataListener listener = (FrameMetadataListener) sinkState.i;
        ((e1.q_2) sinkState.c).getClass();
        // The listener receives the frame's timestamp, the current System.nanoTime() and the
        // format in effect.
        listener.onFrameAboutToRender(timestamp, System.nanoTime(), format, null);
        HashUtils.consume(((ArrayDeque) sinkState.e).remove());
        throw null;
    }
}
