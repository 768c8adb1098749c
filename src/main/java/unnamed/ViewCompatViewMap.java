package unnamed;

import java.util.WeakHashMap;

/**
 * AndroidX ViewCompat's static view map, which the settings list
 * reads before setting its insets listener through ViewCompat.
 */
public final class ViewCompatViewMap {
    public static WeakHashMap a;
}
