package unnamed;

import android.content.Context;

/**
 * Stand-in for the Google Play services client the notifications hold (its only use is the
 * context handed to the Play services availability check); Play services can't be had here.
 */
public final class PermissionHelper {
    public static final PermissionHelper DEFAULT = new PermissionHelper(null);
    public final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }
}
