package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of MainActivity's layout (R.layout.activity_main) that the screen uses. */
class ActivityBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val bottomNavigation: View,
    @JvmField val closeButton: View,
    @JvmField val feedbackCard: View,
    @JvmField val feedbackMessage: View,
    @JvmField val adContainer: View,
    @JvmField val feedbackImage: View,
    @JvmField val noThanksButton: View,
    @JvmField val ratingBar: View,
    @JvmField val ratingHint: View,
    @JvmField val ratingTitle: View,
    @JvmField val rateButton: View,
    @JvmField val kind: Int,
)
