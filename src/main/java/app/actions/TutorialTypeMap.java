/*
 * Static initializer that fills a table once, when the class is first used: the array is sized to
 * the current number of ItemType constants, and each try block stores one case number from 1 to 49
 * at a fixed index, covering indices 0 to 48 with no index or case repeated. Slots never written
 * stay 0, which is not one of the case numbers.
 */
package app.actions;

import app.menu.ui.ItemType;

/**
 * Lookup from a ItemType ordinal to a 1-based switch case number. For example, ordinal 0 gives
 * case 1, ordinal 15 gives case 2 and ordinal 1 gives case 49. The indices are hardcoded ordinals,
 * so reordering or inserting enum constants silently changes which constant reaches which case.
 */
public abstract class TutorialTypeMap {
    /**
     * Indexed by ItemType ordinal. The array is public and its elements can be written, so any
     * store into it changes every later lookup.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // values().length is read at initialization, so ItemType must have at least 49 constants:
        // with fewer, the first store past the end throws ArrayIndexOutOfBoundsException, which
        // the catch blocks do not handle, and class initialization fails. With more, the extra
        // slots stay 0.
        int[] mapping = new int[ItemType.values().length];
        try {
            // Each block first reads the TYPE_NONE field; if that field is missing at run time,
            // the NoSuchFieldError is caught and only this block's store is skipped, leaving its
            // slot 0.
            ItemType type = ItemType.TYPE_NONE;
            mapping[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[15] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            // Case numbers do not follow ordinal order: ordinal 36 gets case 3 while ordinal 26
            // gets case 4, so a case cannot be worked out from an ordinal by arithmetic.
            mapping[36] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[26] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[30] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[37] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[38] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[21] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            // Ordinal 41 takes case 9 here, which is why ordinals 42 to 48 later get cases one
            // below their own ordinal.
            mapping[41] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[4] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[2] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            // Consecutive ordinals 2 and 3 get consecutive cases 11 and 12, but ordinal 4 got 10
            // just before, so even nearby ordinals are out of order.
            mapping[3] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[5] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[9] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[18] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[19] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[20] = 17;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[25] = 18;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[24] = 19;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[27] = 20;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[29] = 21;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[31] = 22;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[28] = 23;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[32] = 24;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[33] = 25;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[35] = 26;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[34] = 27;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            // Ordinal 16 gets case 28 though ordinal 15 got case 2, so neighbouring ordinals can
            // be far apart in case numbers.
            mapping[16] = 28;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[23] = 29;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[22] = 30;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[6] = 31;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[8] = 32;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[7] = 33;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[13] = 34;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[12] = 35;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[14] = 36;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[11] = 37;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[10] = 38;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            // Ordinals 39 and 40 are the only ones whose case equals the ordinal.
            mapping[39] = 39;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[40] = 40;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            // From here to ordinal 48, each case is the ordinal minus one: ordinal 42 gives 41 and
            // ordinal 48 gives 47.
            mapping[42] = 41;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[43] = 42;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[44] = 43;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[45] = 44;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[46] = 45;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[47] = 46;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[48] = 47;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[17] = 48;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ItemType type = ItemType.TYPE_NONE;
            mapping[1] = 49;
        } catch (NoSuchFieldError unused) {
        }
        // The field is assigned only after every store has run, and the JVM runs this block once,
        // on first use of the class, so code elsewhere sees the finished table.
        $EnumSwitchMapping$0 = mapping;
    }
}
