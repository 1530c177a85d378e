/*
 * Maps each notch action, plus one list-only row, to the stable number that is stored and passed
 * around; fromCode turns that number back into the constant. Codes do not follow declaration
 * order, so ordinals and codes must never be used in place of each other. Under the purchase-id
 * rule, ids 1010 to 1031 cover the codes 100 to 121.
 */
package app.menu.ui

/**
 * The catalogue of notch actions.
 *
 * [code] is the number stored for a gesture slot, sent as the "menu_type" extra and used as the
 * suffix of the per-action preference keys. It is not the catalogue's purchase id (the `id`
 * argument of the entries in NotchUtils.getQuickActions, 1010 and up).
 *
 * The order matters: TutorialTypeMap fills ordinals 0 to 48.
 *
 * Codes fixed by the callers: 102 torch (auto-off key "aa2aa3aa45aa6"), 129 audio recording, 130
 * and 131 back and front camera recording, 132 and 133 back and front camera capture (MenuTypeFragment,
 * MenuTypeSettingFragment), 138 screen recording (audio source key "ss2ss2ss2ss"), 140 in-app
 * shortcut (MainActivityCallback stores it with setSlot), 141 to 143 the quick-app lists. The rest
 * are 100 + (purchase id - 1010) for purchase ids 1010 to 1031, and otherwise free, distinct numbers.
 */
enum class ItemType(@JvmField val code: Int) {
    /**
     * 100 is also the fallback AppPrefs returns for a slot with nothing stored, so an empty slot
     * reads as TYPE_NONE.
     */
    TYPE_NONE(100),
    TYPE_OPEN_APP(136),
    TYPE_SCREENSHOT(101),
    TYPE_SCREEN_RECORDING(138),
    TYPE_OPEN_CAMERA(104),
    TYPE_QR_CODES_READER(120),
    TYPE_TOGGLE_TORCH(102),
    TYPE_POWER_BUTTON_MENU(103),
    TYPE_SCREEN_OFF(114),
    TYPE_TOGGLE_RING_MODE(113),
    TYPE_SILENT_RECORDING_CAMERA_BACK(130),
    TYPE_SILENT_RECORDING_CAMERA_FRONT(131),
    TYPE_SILENT_CAPTURE_CAMERA_BACK(132),
    TYPE_SILENT_CAPTURE_CAMERA_FRONT(133),
    TYPE_SILENT_RECORDING_AUDIO(129),
    TYPE_PLAY_PAUSE_MUSIC(107),
    TYPE_NEXT_MUSIC(108),
    TYPE_PREV_MUSIC(109),
    TYPE_SHOW_VOLUME_CONTROLS(126),
    /**
     * Codes must stay distinct. fromCode returns the first match, so a second constant with 126 or
     * 148 could never be found.
     */
    TYPE_VOLUME_OPTION(148),
    TYPE_DO_NOT_DISTURB_MODE(118),
    TYPE_SWITCH_BRIGHTNESS(110),
    TYPE_DECREASE_BRIGHTNESS(111),
    TYPE_INCREASE_BRIGHTNESS(112),
    TYPE_ACTION_HOME_BUTTON(122),
    TYPE_ACTION_BACK_BUTTON(123),
    TYPE_OPEN_RECENT_APPS_MENU(115),
    TYPE_OPEN_NOTIFICATION_PANEL(124),
    TYPE_OPEN_QUICK_SETTINGS_PANEL(125),
    TYPE_SCROLL_TO_TOP_MENU(106),
    TYPE_SCROLL_TO_BOTTOM_MENU(134),
    TYPE_TRIGGER_AUTOMATED_TASK(135),
    TYPE_TOGGLE_AUTOMATIC_ORIENTATION(117),
    TYPE_OPEN_CALCULATOR(119),
    TYPE_BROWSE_FAVORITE_WEBSITE(121),
    TYPE_QUICK_DIAL(116),
    TYPE_QUICK_GOOGLE_SEARCH(127),
    TYPE_EMBEDDED_ACTION_ACTIVITIES(139),
    TYPE_EMBEDDED_ACTION_IN_APP_SHORTCUT(140),
    TYPE_QUICK_APP_RECENTLY_USED(141),
    TYPE_QUICK_APP_MOST_USED(142),
    TYPE_QUICK_APP_CUSTOM_SELECTED(143),

    /** The main list's "create shortcut" row (QuickAppActions.onItemAction); not an action. */
    RV_ITEM_TYPE_CREATE_SHORTCUT(128),

    /**
     * No caller names it and no catalogue entry uses it. It is here because the callers count 49
     * constants (TutorialTypeMap writes ordinal 48), and it
     * keeps TYPE_TIMEOUT at ordinal 48. It runs nothing.
     */
    TYPE_RESERVED(105),

    /**
     * The last five constants hold ordinals 44 to 48, and 148 is skipped in their codes because
     * TYPE_VOLUME_OPTION already has it.
     */
    TYPE_WIFI(144),
    TYPE_BLUETOOTH(145),
    TYPE_AIRPLANE(146),
    TYPE_LOCATION(147),
    TYPE_TIMEOUT(149);

    companion object {
        /** The constant whose [code] is [code], or null when none has it. */
        @JvmStatic
        fun fromCode(code: Int?): ItemType? = entries.firstOrNull { it.code == code }
    }
}
