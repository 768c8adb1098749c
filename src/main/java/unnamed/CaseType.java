/*
 * Enumerates three case kinds and exposes them as a Kotlin EnumEntries list that is built once
 * when the class loads.
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum CaseType {
    GENERAL_CASE,
    PASSIVE_CASE,
    NO_CASE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(CaseType.values());

    public static EnumEntries getEntries() {
        return CaseType.$ENTRIES;
    }
}
