/*
 * Reads the tutorial settings from Firebase Remote Config. Each key is a fixed prefix joined to
 * the type's key, and empty values become null wherever a caller can hide the item. getVideoUrl
 * prefers the fallback URL over the main one, and current picks the first Manufacturer entry that
 * matches the running device.
 */
package app.notch.util

import android.os.Build
import app.camera.Manufacturer
import app.camera.PermissionType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The tutorial settings that come from remote config, per tutorial type. */
object RemoteConfig {
    /**
     * This returns the raw value, so a key with no value comes back as an empty string rather than
     * null.
     */
    @JvmStatic
    fun getRemoteVideoUrl(type: PermissionType): String =
        FirebaseRemoteConfig.getInstance().getString("tutorial_video_url_" + type.key)

    @JvmStatic
    fun getFallbackVideoUrl(type: PermissionType): String? =
        FirebaseRemoteConfig.getInstance().getString("tutorial_fallback_video_url_" + type.key).ifEmpty { null }

    /** The cache key of the tutorial video that MyApplication warms up: the remote URL, if any. */
    @JvmStatic
    fun getCachedVideoPath(type: PermissionType): String? = getRemoteVideoUrl(type).ifEmpty { null }

    /** The video to stream when nothing is cached: the fallback URL, else the remote one. */
    @JvmStatic
    fun getVideoUrl(type: PermissionType): String = getFallbackVideoUrl(type) ?: getRemoteVideoUrl(type)

    /** Extra instructions shown above the tutorial video; null hides them. */
    @JvmStatic
    fun getInstructions(type: PermissionType): String? =
        FirebaseRemoteConfig.getInstance().getString("tutorial_instructions_" + type.key).ifEmpty { null }

    /** The name the app's entry has in the system settings list, for the tutorial's note; null hides it. */
    @JvmStatic
    fun getExtraLabel(type: PermissionType): String? =
        FirebaseRemoteConfig.getInstance().getString("tutorial_extra_label_" + type.key).ifEmpty { null }

    /** The device maker, logged with each tutorial play. */
    @JvmStatic
    fun current(): Manufacturer = Manufacturer.values().firstOrNull {
        // Entries are tried in declaration order and the first match wins. A model that starts
        // with an entry's brandName matches even when the manufacturer string differs. A device
        // that matches no entry gets GENERIC.
        Build.MANUFACTURER.equals(it.brandName, ignoreCase = true) || Build.MODEL.startsWith(it.brandName, ignoreCase = true)
    } ?: Manufacturer.GENERIC
}
