package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin's collection functions under the name these files give them. Kept for the calls that pass
 * Kotlin's default mask (joinToString's $default is synthetic) and for sizeOrDefault, which Kotlin
 * callers cannot reach (collectionSizeOrDefault is internal there).
 */
public final class CollectionUtils {
    private CollectionUtils() {}

    /**
     * joinToString with Kotlin's default mask: bit 2 leaves the prefix empty, bit 4 the postfix,
     * bit 32 the transform (none); limit and truncation keep their defaults (no limit).
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaults) {
        if ((defaults & 2) != 0) {
            prefix = "";
        }
        if ((defaults & 4) != 0) {
            postfix = "";
        }
        if ((defaults & 32) != 0) {
            transform = null;
        }
        return CollectionsKt.joinToString(iterable, separator, prefix, postfix, -1, "...", transform);
    }

    public static String join(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaults) {
        return joinToString(iterable, separator, prefix, postfix, transform, defaults);
    }

    public static int sizeOrDefault(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
