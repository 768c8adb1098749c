package unnamed;

import android.content.Context;

/**
 * Static helpers R8 merged under this name; members join as their callers do.
 */
public final class Brush {
    private Brush() {
    }

    /** The holder of the context the Play services availability check is asked with (PermissionHelper). */
    public static PermissionHelper createPermissionHelper(Context context) {
        return new PermissionHelper(context);
    }
}
