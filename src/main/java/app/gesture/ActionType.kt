/*
 * Pairs each notch gesture with a numeric code and a readable label. fromCode maps a stored or
 * received code back to its constant by linear search.
 */
package app.gesture

/**
 * The notch gestures.
 *
 * [code] is the gesture id: the "gesture_id" extra, the main list's banner id and the model's
 * activeId, and the suffix of the per-gesture preference keys. It equals the ordinal, because the
 * callers map both the same way to the stored slots (0 to slot 2, 1 to slot 0, 2 to slot 1, 3 and
 * 4 to themselves: PerformActionCoroutine by ordinal, QuickAppActions and SelectCurrentItemSuspend
 * by id). [label] is the text put into the capture-mode sentences (ChoiceSheetFragment).
 */
enum class ActionType(@JvmField val code: Int, @JvmField val label: String) {
    SINGLE_TOUCH(0, "single touch"),
    DOUBLE_TOUCH(1, "double touch"),
    LONG_TOUCH(2, "long touch"),
    SWIPE_LEFT(3, "swipe left"),
    SWIPE_RIGHT(4, "swipe right");

    companion object {
        /**
         * The gesture whose [code] is [code], or null when none has it. A null Integer from Java
         * throws on unboxing.
         */
        @JvmStatic
        fun fromCode(code: Int): ActionType? = entries.firstOrNull { it.code == code }
    }
}
