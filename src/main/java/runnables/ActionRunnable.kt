/*
 * Adapts a lambda to Runnable and discards whatever action returns.
 */
package runnables

/** Runs [action] when posted (ShowOverlayCoroutine posts the touch bar's first slide-in with kind 4). */
class ActionRunnable(private val kind: Int, private val action: () -> Any?) : Runnable {
    override fun run() {
        action()
    }
}
