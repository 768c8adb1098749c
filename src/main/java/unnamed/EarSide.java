/*
 * Lists ear sides, including NULL and two suffixed variants, and exposes them through an
 * EnumEntries list built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum EarSide {
    NULL,
    LEFT,
    LEFT_25,
    RIGHT,
    RIGHT_25,
    ;

    private static final EnumEntries $ENTRIES;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
