/*
 * Two constants, B2P and UARP, with their entries list built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum UpdateProtocol {
    B2P,
    UARP;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
