package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin's array helpers under the name these files give them: y0 is byte[].joinToString with the
 * separator and transform given (the default prefix, postfix, limit and truncation), A0 is
 * byte[].plus(byte[]).
 */
public final class gi {
    private gi() {}

    public static String y0(byte[] bytes, CharSequence separator, Function1<? super Byte, ? extends CharSequence> transform, int defaults) {
        return ArraysKt.joinToString(bytes, separator, "", "", -1, "...", transform);
    }

    public static byte[] A0(byte[] first, byte[] second) {
        return ArraysKt.plus(first, second);
    }
}
