/*
 * Six disconnect reasons with NONE first; getEntries returns one EnumEntries list built from
 * values() when the class loads.
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum DisconnectReason {
    NONE,
    APP_IN_BACKGROUND,
    CANCELED_BY_USER,
    REJECTED_BY_USER,
    NOT_SUPPORTED,
    DISCOVERY_TIMEOUT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
