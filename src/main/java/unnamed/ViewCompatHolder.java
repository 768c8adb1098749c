package unnamed;

import java.util.WeakHashMap;

/**
 * Stands for ViewCompat's own static map of view property animators, which the decompiled callers
 * read before setting an insets listener (the read loads the class); AndroidX keeps its map private.
 */
public final class ViewCompatHolder {
    public static WeakHashMap viewPropertyAnimatorMap = null;

    private ViewCompatHolder() {
    }
}
