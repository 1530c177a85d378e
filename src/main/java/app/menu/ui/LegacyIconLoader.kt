package app.menu.ui

import app.ui.binding.ImageTextBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the application icon of a package and hands it to the main thread.
 *
 * @param holder the [MenuItemViewHolder] whose context provides the package manager.
 * @param pkg the package to load icon from.
 * @param target the [ImageTextBinding] to receive the loaded icon.
 */
class LegacyIconLoader(
    private val holder: MenuItemViewHolder,
    private val pkg: String,
    private val target: ImageTextBinding,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Load the icon of [pkg] and apply it to [target] on the main dispatcher.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs on the caller's dispatcher; a missing pkg throws NameNotFoundException before
        // anything reaches target.
        val drawable = holder.context.packageManager.getApplicationIcon(pkg)
        // Only the view update needs the main thread; the icon lookup stays off it.
        withContext(Dispatchers.Main) {
            holder.applyDrawable(target, drawable)
        }
    }

}
