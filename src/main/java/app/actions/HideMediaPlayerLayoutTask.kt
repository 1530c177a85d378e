/*
 * Waits a given delay, then hides the media player's controls layout by setting it to GONE.
 */
package app.actions

import android.view.View
import com.prilanix.touchthenotch.ui.activities.MediaPlayerActivity
import kotlinx.coroutines.delay

internal class HideMediaPlayerLayoutTask(
    private val delayMillis: Long,
    private val mediaPlayerActivity: MediaPlayerActivity
) {
    suspend fun run(): Unit {
        // Cancelling the calling coroutine during this wait skips the hide.
        delay(delayMillis)
        // Nothing is hidden when the binding is null.
        mediaPlayerActivity.binding?.let { it.controlsLayout.visibility = View.GONE }
    }
}
