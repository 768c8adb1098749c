/*
 * A shared no-op listener is created only when the lowercased build fingerprint equals
 * "robolectric" exactly.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public abstract class RobolectricCheck {
    // Non-null only when running under Robolectric.
    public static final NoOpListener3 instance;

    static {
        NoOpListener3 listener;
        String strLowerCase;
        String str = Build.FINGERPRINT;
        // A null fingerprint leaves the instance null. Lowercasing with Locale.ROOT keeps the
        // check independent of the device locale.
        if (str == null || (strLowerCase = str.toLowerCase(Locale.ROOT)) == null) {
            listener = null;
        } else {
            strLowerCase.getClass();
            if (strLowerCase.equals("robolectric")) {
                listener = new NoOpListener3();
            } else {
                listener = null;
            }
        }
        instance = listener;
    }
}
