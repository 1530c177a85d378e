package app.actions

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** What the player shows. */
sealed class PlaybackItem

class ImageItem(@JvmField val uri: Uri?) : PlaybackItem()

class AudioMediaItem(@JvmField val item: MediaItem) : PlaybackItem()

class PlaylistItem(@JvmField val startIndex: Int, @JvmField val items: List<MediaItem>) : PlaybackItem()

/** The player's items, collected by MediaPlayerCollector; the last one is replayed to a new activity. */
class MediaPlayerViewModel : ViewModel() {

    internal val mutableItems = MutableSharedFlow<PlaybackItem>(replay = 1)
    val state: Flow<PlaybackItem> get() = mutableItems

    fun addItem(item: PlaybackItem) {
        viewModelScope.launch { AddPlaybackItemTask(this@MediaPlayerViewModel, item).run() }
    }
}
