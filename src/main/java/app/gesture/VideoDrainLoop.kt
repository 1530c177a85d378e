/*
 * Writes the video encoder's output to the shared muxer, polling without blocking until the scope
 * is cancelled. Like AudioEncodeLoop, it sets its own track index and starts the muxer once both
 * indexes are set.
 */
package app.gesture

import android.media.MediaCodec
import com.prilanix.touchthenotch.services.ScreenRecordingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class VideoDrainLoop(private val service: ScreenRecordingService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bufferInfo = MediaCodec.BufferInfo()
        while (scope.isActive) {
            val index = service.videoEncoder!!.dequeueOutputBuffer(bufferInfo, 0)
            if (index >= 0) {
                // Codec-config buffers are released without being written, and the track comes
                // from outputFormat instead.
                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                    service.videoEncoder!!.releaseOutputBuffer(index, false)
                } else {
                    if (service.videoTrackIndex == -1) service.videoTrackIndex = service.muxer!!.addTrack(service.videoEncoder!!.outputFormat)
                    // The muxer starts once both the video and the audio track are added
                    if (service.audioTrackIndex != -1 && !service.isEncoding) {
                        service.muxer!!.start()
                        service.isEncoding = true
                    }
                    if (service.isEncoding) service.muxer!!.writeSampleData(service.videoTrackIndex, service.videoEncoder!!.getOutputBuffer(index)!!, bufferInfo)
                    service.videoEncoder!!.releaseOutputBuffer(index, false)
                }
            }
            // The one-millisecond delay yields between polls, so cancellation can end the loop.
            delay(1)
        }
    }
}
