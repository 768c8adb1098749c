package unnamed;

import okhttp3.internal.Util;

/** OkHttp's internal Util: the empty byte array and toNonNegativeInt. */
public final class o85 {

    public static final byte[] a = Util.EMPTY_BYTE_ARRAY;

    public static int w(int defaultValue, String value) {
        return Util.toNonNegativeInt(value, defaultValue);
    }
}
