package unnamed;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's array functions under the name these files give them. */
public final class ArrayUtils {
    private ArrayUtils() {}

    public static byte[] concat(byte[] first, byte[] second) {
        return ArraysKt.plus(first, second);
    }

    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    public static ArrayList filterNotNull(Object[] array) {
        return (ArrayList) ArraysKt.filterNotNullTo(array, new ArrayList());
    }

    /** joinToString with Kotlin's default mask: bit 32 leaves out the transform; the rest keep ", " and no prefix or postfix. */
    public static String joinToString(Object[] array, Function1 transform, int defaults) {
        if ((defaults & 32) != 0) {
            transform = null;
        }
        return ArraysKt.joinToString(array, ", ", "", "", -1, "...", transform);
    }
}
