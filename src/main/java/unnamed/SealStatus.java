/*
 * Enum of eight seal statuses. Each carries an int value equal to its ordinal, from NONE at 0 to
 * BLOCKED at 7. The entries list is built once at class load.
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum SealStatus {
    NONE(0),
    DISABLED(1),
    INACTIVE(2),
    INACTIVE_IN_PROGRESS(3),
    TIMEOUT(4),
    ACTIVE_IN_PROGRESS(5),
    ACTIVE(6),
    BLOCKED(7);

    /**
     * Filled by the static block below from values(), and returned as is by getEntries.
     */
    private static final EnumEntries entries;

    private final int value;
    public static final SealStatusCompanion Companion = new SealStatusCompanion();


    private SealStatus(int value) {
        this.value = value;
    }

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }


    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
