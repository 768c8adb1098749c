/*
 * Three states in the order On, Off, Indeterminate; getEntries returns a single list of them,
 * built once from values() at class load.
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum TriState {
    On,
    Off,
    Indeterminate;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
