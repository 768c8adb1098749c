package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's string matching functions (StringsKt) under the name these files give them. */
public final class StringMatcher {
    private StringMatcher() {
    }

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }
}
