/*
 * Enumerates three usage states; getEntries returns the EnumEntries list built once from values(),
 * in declaration order.
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum BlockUsage {
    InMeasureBlock,

    InLayoutBlock,

    NotUsed;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
