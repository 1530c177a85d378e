package app.camera

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the block directly in the caller's scope, adding no dispatch or error handling.
 */
suspend fun CoroutineScope.valueRelay(wrapped: suspend CoroutineScope.() -> Unit) {
    wrapped()
}
