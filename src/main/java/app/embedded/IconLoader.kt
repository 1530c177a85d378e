package app.embedded

import app.ui.binding.ImageCardBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the application icon of a package and hands it to the main thread.
 *
 * @param holder the [EmbeddedActivitiesViewHolder] whose context provides the package manager.
 * @param pkg the package to load icon from.
 * @param target the [ImageCardBinding] to receive the loaded icon.
 */
class IconLoader(
    private val holder: EmbeddedActivitiesViewHolder,
    private val pkg: String,
    private val target: ImageCardBinding,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Load the icon of [pkg] and apply it to [target] on the main dispatcher.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs on the caller's dispatcher; throws NameNotFoundException if pkg is not installed,
        // and then target is left unchanged.
        val drawable = holder.context.packageManager.getApplicationIcon(pkg)
        // Views may only be touched on the main thread, so only the apply step switches there.
        withContext(Dispatchers.Main) {
            holder.applyDrawable(target, drawable)
        }
    }

}
