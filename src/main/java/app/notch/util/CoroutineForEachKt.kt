package app.notch.util

import app.store.DataUpdater
import app.store.collectCleanUps

/**
 * Runs an update that collects clean-up actions, then runs every clean-up.
 * The first failure is rethrown with later failures attached as suppressed.
 */
suspend fun List<*>.forEachCatching(api: DataUpdater) {
    val cleanUps = mutableListOf<suspend () -> Unit>()
    // Clean-ups only run after the update call returns.
    api.update { collectCleanUps(this@forEachCatching, cleanUps, it) }
    // Every clean-up runs even after one throws, so one failure never skips the rest.
    var failure: Throwable? = null
    cleanUps.forEach { cleanUp ->
        try {
            cleanUp()
        } catch (e: Throwable) {
            if (failure == null) {
                failure = e
            } else {
                failure!!.addSuppressed(e)
            }
        }
    }
    // With no clean-ups or no failures, this returns normally.
    failure?.let { throw it }
}
