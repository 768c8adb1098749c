package unnamed;

import android.util.TypedValue;

/**
 * AndroidX ResourcesCompat's per-thread TypedValue cache under the name R8 gave it here.
 */
public final class ResourcesCache {
    public static final ThreadLocal<TypedValue> TYPED_VALUE = new ThreadLocal<>();

    private ResourcesCache() {
    }
}
