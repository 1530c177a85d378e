/*
 * Wraps one SharedPreferences instance, which must be assigned before any other member runs,
 * because reading the lateinit earlier throws. The gesture slots are five int keys. setSlot remaps
 * gesture codes onto them, and per-slot extras are stored by appending the gesture id to each
 * bundle key. All the premium checks come down to the same two purchase flags.
 */
package app.notch.util

import android.content.SharedPreferences
import android.os.Bundle
import app.menu.ui.ItemType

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

    /**
     * Same result as shouldSkipPrompt, read as a Kotlin property.
     */
    val shouldSkipSlots: Boolean
        get() = shouldSkipPrompt()

    /** The action code stored for gesture slot N (0 to 4): a code of ItemType, TYPE_NONE when none is stored. */
    @JvmStatic
    fun getSlotAction0(): Int = mPref.getInt(SLOT_KEYS[0], ItemType.TYPE_NONE.code)

    @JvmStatic
    fun getSlotAction1(): Int = mPref.getInt(SLOT_KEYS[1], ItemType.TYPE_NONE.code)

    @JvmStatic
    fun getSlotAction2(): Int = mPref.getInt(SLOT_KEYS[2], ItemType.TYPE_NONE.code)

    @JvmStatic
    fun getSlotAction3(): Int = mPref.getInt(SLOT_KEYS[3], ItemType.TYPE_NONE.code)

    @JvmStatic
    fun getSlotAction4(): Int = mPref.getInt(SLOT_KEYS[4], ItemType.TYPE_NONE.code)

    /**
     * Stores [code] for the gesture [slotId] (the gesture's code, as the banners and activeId hold
     * it). The gestures map to the slots as the readers do: 0 to slot 2, 1 to slot 0, 2 to slot 1,
     * 3 and 4 to themselves.
     */
    @JvmStatic
    fun setSlot(slotId: Int, code: Int) {
        // Example: setSlot(0, 101) writes 101 to gesture_slot_2, so getSlotAction2 returns it, and
        // setSlot(1, 101) lands in gesture_slot_0.
        val slot = when (slotId) { 0 -> 2; 1 -> 0; 2 -> 1; else -> slotId }
        // Ids outside 0 to 4 pass through unchanged and fail the indices check, so setSlot(7, 101)
        // or a negative id writes nothing.
        if (slot in SLOT_KEYS.indices) mPref.edit().putInt(SLOT_KEYS[slot], code).apply()
    }

    /** Stores each string or boolean of [bundle] under its key followed by [slotId]. */
    @JvmStatic
    fun saveBundle(slotId: Int, bundle: Bundle) {
        // All puts go through one editor and a single apply, so the bundle is written together and
        // asynchronously.
        val editor = mPref.edit()
        for (key in bundle.keySet()) {
            // Booleans keep their type, and a null value removes the key. Any other value is
            // stored as its toString: an int 5 under key "x" with slotId 2 becomes the string "5"
            // under "x2".
            when (val value = bundle.get(key)) {
                is Boolean -> editor.putBoolean(key + slotId, value)
                null -> editor.remove(key + slotId)
                else -> editor.putString(key + slotId, value.toString())
            }
        }
        editor.apply()
    }

    /** The one-time purchase or the subscription is held. */
    @JvmStatic
    fun isPremium(): Boolean = shouldSkipPrompt()

    /**
     * A premium item is unlocked only by the purchase: the app sells no single items, so [id]
     * (the item's purchase id) unlocks nothing by itself.
     */
    @JvmStatic
    fun isUnlocked(id: Int): Boolean = isPremium()

    /** [isUnlocked] under the name the menu rows and LaunchActionSuspend call. */
    @JvmStatic
    fun isRecentlyShown(id: Int): Boolean = isUnlocked(id)

    /** The user answered the rating request (rated, declined or closed it). */
    @JvmStatic
    fun isFeedbackGiven(): Boolean = mPref.getBoolean("sdfghjkjhgfd4567876543fghfhf", false)

    /** How many notch actions have run. */
    @JvmStatic
    fun getUsageCount(): Int = mPref.getInt("g3jh6bg35kj6ghkj2hg513l45g2jk", 0)
}
