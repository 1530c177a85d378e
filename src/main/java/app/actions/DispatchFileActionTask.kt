package app.actions

internal class DispatchFileActionTask(
    private val viewModel: ResultsViewModel,
    private val source: FileAction
) {
    /**
     * Returns only after emit completes, so callers wait out any suspension in mutableState.
     */
    suspend fun run(): Unit = viewModel.mutableState.emit(source)
}
