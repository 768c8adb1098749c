/*
 * Lists the startup prompt choices. getEntries returns one shared EnumEntries list, built once
 * from values().
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum StartupPrompt {
    NONE,
    PRESS_ONCE,
    PRESS_TWICE,
    CLOSE_BUTTON,
    PRESS_ONCE_STARTUP,
    PRESS_TWICE_STARTUP,
    ENABLE_COMPANION_ASSOCIATION,
    SKIP_COMPANION_ASSOCIATION;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
