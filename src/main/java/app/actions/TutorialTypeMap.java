package app.actions;

import app.menu.ui.MenuItemType;

/**
 * Lookup from a MenuItemType ordinal to a 1-based switch case number. For example, ordinal 0 gives
 * case 1, ordinal 15 gives case 2 and ordinal 1 gives case 49. The indices are hardcoded ordinals,
 * so reordering or inserting enum constants silently changes which constant reaches which case.
 */
public abstract class TutorialTypeMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the enum's current length. Ordinals without an entry keep 0, which matches no
        // case, so they fall through to the default branch.
        int[] iArr = new int[MenuItemType.values().length];
        // Each entry sits in its own try so that a NoSuchFieldError skips only that entry. Only
        // that error is caught; an index past the array end still fails the static initialiser.
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            // The 49 writes cover every ordinal from 0 to 48 exactly once with case numbers 1 to
            // 49. The enum therefore needs at least 49 constants for this class to load.
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[15] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[36] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[26] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[30] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[37] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[38] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[21] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[41] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[4] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[2] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[3] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[5] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[9] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[18] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[19] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[20] = 17;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[25] = 18;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[24] = 19;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[27] = 20;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[29] = 21;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[31] = 22;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[28] = 23;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[32] = 24;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[33] = 25;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[35] = 26;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[34] = 27;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[16] = 28;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[23] = 29;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[22] = 30;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[6] = 31;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[8] = 32;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[7] = 33;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[13] = 34;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[12] = 35;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[14] = 36;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[11] = 37;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[10] = 38;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[39] = 39;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[40] = 40;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[42] = 41;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[43] = 42;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[44] = 43;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[45] = 44;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[46] = 45;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[47] = 46;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[48] = 47;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[17] = 48;
        } catch (NoSuchFieldError unused) {
        }
        try {
            MenuItemType type = MenuItemType.TYPE_NONE;
            iArr[1] = 49;
        } catch (NoSuchFieldError unused) {
        }
        // Published only after every entry is written, so readers never see a partly filled table.
        $EnumSwitchMapping$0 = iArr;
    }
}
