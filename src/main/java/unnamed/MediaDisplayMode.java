/*
 * Three display choices for media. The EnumEntries list is cached, so getEntries returns the same
 * list on every call.
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum MediaDisplayMode {
    SHOW_POSTER,
    SHOW_VIDEO,
    SHOW_FALLBACK;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(MediaDisplayMode.values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
