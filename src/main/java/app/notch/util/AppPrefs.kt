package app.notch.util

import android.content.SharedPreferences

/**
 * The app's default SharedPreferences (set by MyApplication.onCreate) and the values read from it
 * in more than one place.
 */
object AppPrefs {
    lateinit var mPref: SharedPreferences

    /** The action codes stored for the five gesture slots. */
    private val SLOT_KEYS = arrayOf("gesture_slot_0", "gesture_slot_1", "gesture_slot_2", "gesture_slot_3", "gesture_slot_4")

    /** How many gesture slots have an action stored: more than 0 means the app was set up before. */
    @JvmStatic
    fun getSlotCount(): Int = SLOT_KEYS.count { mPref.contains(it) }

    /** True when the one-time purchase or the subscription is held: no ads, no upgrade prompts. */
    @JvmStatic
    fun shouldSkipPrompt(): Boolean =
        mPref.getBoolean("jl345j34lk5j34lk5j43lk5j34lk5j43", false) || mPref.getBoolean("lk32j4l23kj423lk4jlk2j4l23", false)

    val shouldSkipSlots: Boolean
        get() = shouldSkipPrompt()

    @JvmStatic fun takePendingSlot0(): Int = mPref.getInt(SLOT_KEYS[0], 0)
    @JvmStatic fun takePendingSlot1(): Int = mPref.getInt(SLOT_KEYS[1], 0)
    @JvmStatic fun takePendingSlot2(): Int = mPref.getInt(SLOT_KEYS[2], 0)
    @JvmStatic fun takePendingSlot3(): Int = mPref.getInt(SLOT_KEYS[3], 0)
    @JvmStatic fun takePendingSlot4(): Int = mPref.getInt(SLOT_KEYS[4], 0)

    /** The user answered the rating request (rated, declined or closed it). */
    @JvmStatic
    fun isFeedbackGiven(): Boolean = mPref.getBoolean("sdfghjkjhgfd4567876543fghfhf", false)

    /** How many notch actions have run. */
    @JvmStatic
    fun getUsageCount(): Int = mPref.getInt("g3jh6bg35kj6ghkj2hg513l45g2jk", 0)
}
