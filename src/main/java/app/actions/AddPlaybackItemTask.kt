package app.actions

internal class AddPlaybackItemTask(
    private val viewModel: MediaPlayerViewModel,
    private val source: PlaybackItem
) {
    /**
     * Returns only after emit completes, so callers wait out any suspension in mutableItems.
     */
    suspend fun run(): Unit = viewModel.mutableItems.emit(source)
}
