/*
 * Two constants; getEntries returns an EnumEntries list built once from values().
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

/**
 * Direction of a rotation.
 */
public enum RotationDirection {
    CounterClockwise,
    Clockwise;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
