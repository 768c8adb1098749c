/*
 * Ordered lifecycle states from DESTROYED to RESUMED, with a check that compares positions in that
 * order.
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    /**
     * Compares declaration order: STARTED.isAtLeast(CREATED) is true since 3 >= 2, and every state
     * is at least itself. A null state throws NullPointerException.
     */
    public final boolean isAtLeast(LifecycleState state) {
        state.getClass();
        return compareTo(state) >= 0;
    }
}
