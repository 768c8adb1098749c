package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's CharSequence helpers: contains(char), trim(), indexOf(char, start). */
public final class xp4 {

    public static boolean j0(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static CharSequence C0(CharSequence text) {
        return StringsKt.trim(text);
    }

    // mask is the Kotlin default-argument mask (ignoreCase left at false).
    public static int n0(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, startIndex, false);
    }
}
