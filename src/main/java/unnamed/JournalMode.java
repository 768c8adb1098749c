/*
 * Lists three journal modes and resolves AUTOMATIC into a concrete one from the activity manager's
 * low-RAM flag.
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import android.app.ActivityManager;
import android.content.Context;

public enum JournalMode {
    AUTOMATIC,
    TRUNCATE,
    WRITE_AHEAD_LOGGING;


    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Explicit modes come back unchanged, so the result is never AUTOMATIC.
     */
    public final JournalMode resolve$room_runtime(Context context) {
        if (this != AUTOMATIC) {
            return this;
        } else {
            // "activity" is Context.ACTIVITY_SERVICE; a service of another type is treated like a
            // missing one.
            Object systemService = context.getSystemService("activity");
            ActivityManager manager;
            if (systemService instanceof ActivityManager) {
                manager = (ActivityManager)systemService;
            } else {
                manager = null;
            }

            // Without an activity manager, or on low-RAM devices, fall back to TRUNCATE.
            if (manager != null && !manager.isLowRamDevice()) {
                return WRITE_AHEAD_LOGGING;
            }
            return TRUNCATE;
        }
    }
}
