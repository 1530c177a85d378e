/*
 * Singleton that reads the Remote Config string on every call; toBoolean gives true only for
 * "true" in any letter case, so any other value means disabled.
 */
package utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Whether the main screen asks for a rating through the in-app review flow (a remote config flag). */
class ReviewConfig private constructor() {
    fun isReviewEnabled(): Boolean = FirebaseRemoteConfig.getInstance().getString("in_app_review_enabled").toBoolean()

    companion object {
        private val INSTANCE = ReviewConfig()

        @JvmStatic
        fun getInstance(): ReviewConfig = INSTANCE
    }
}
