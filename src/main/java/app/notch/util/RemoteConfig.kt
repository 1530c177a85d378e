package app.notch.util

import app.camera.PermissionType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The tutorial settings that come from remote config, per tutorial type. */
object RemoteConfig {
    @JvmStatic
    fun getRemoteVideoUrl(type: PermissionType): String =
        FirebaseRemoteConfig.getInstance().getString("tutorial_video_url_" + type.key)

    @JvmStatic
    fun getFallbackVideoUrl(type: PermissionType): String? =
        FirebaseRemoteConfig.getInstance().getString("tutorial_fallback_video_url_" + type.key).ifEmpty { null }
}
