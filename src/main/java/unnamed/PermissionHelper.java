package unnamed;

import android.content.Context;

/**
 * The app's holder of the context that the notifications and the product tour hand to Play
 * services' availability check (GoogleApiAvailabilityLight); its callers make it through its
 * DEFAULT (Kotlin companion) factory, so it is the app's class, not the library's.
 */
public final class PermissionHelper {
    public static final PermissionHelper DEFAULT = new PermissionHelper(null);
    public final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }
}
