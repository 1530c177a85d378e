/*
 * Feeds PCM from the service's AudioRecord into its audio encoder and writes the encoded output to
 * the shared muxer, polling both without blocking until the scope is cancelled. It shares
 * audioTrackIndex, videoTrackIndex and isEncoding with VideoDrainLoop, and whichever loop sets the
 * second track index starts the muxer.
 */
package app.gesture

import android.media.AudioRecord
import android.media.MediaCodec
import com.prilanix.touchthenotch.services.ScreenRecordingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.min

class AudioEncodeLoop(private val service: ScreenRecordingService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bufferInfo = MediaCodec.BufferInfo()
        val audioBuffer = ByteArray(service.minAudioBufferSize * 2)
        while (scope.isActive) {
            // A non-blocking read returns nothing when no audio is ready, so the loop goes
            // straight on to draining output.
            val bytesRead = service.audioRecord!!.read(audioBuffer, 0, audioBuffer.size, AudioRecord.READ_NON_BLOCKING)
            if (bytesRead > 0) {
                val inputBufferIndex = service.audioEncoder!!.dequeueInputBuffer(0)
                if (inputBufferIndex >= 0) {
                    val inputBuffer = service.audioEncoder!!.getInputBuffer(inputBufferIndex)!!
                    inputBuffer.clear()
                    // Copies at most the input buffer's capacity, and any bytes beyond it from
                    // this read are dropped.
                    inputBuffer.put(audioBuffer, 0, min(bytesRead, inputBuffer.capacity()))
                    // The timestamp is the current time in microseconds, the unit MediaCodec uses.
                    service.audioEncoder!!.queueInputBuffer(inputBufferIndex, 0, min(bytesRead, inputBuffer.capacity()), System.nanoTime() / 1000, 0)
                }
            }
            val index = service.audioEncoder!!.dequeueOutputBuffer(bufferInfo, 0)
            if (index >= 0) {
                if (service.audioTrackIndex == -1) {
                    service.audioTrackIndex = service.muxer!!.addTrack(service.audioEncoder!!.outputFormat)
                    // The muxer starts once both the video and the audio track are added
                    if (service.videoTrackIndex != -1 && !service.isEncoding) {
                        service.muxer!!.start()
                        service.isEncoding = true
                    }
                }
                // Output that arrives before the muxer has started is not written, but it is still
                // released below.
                if (service.isEncoding) service.muxer!!.writeSampleData(service.audioTrackIndex, service.audioEncoder!!.getOutputBuffer(index)!!, bufferInfo)
                service.audioEncoder!!.releaseOutputBuffer(index, false)
            }
            delay(1)
        }
    }
}
