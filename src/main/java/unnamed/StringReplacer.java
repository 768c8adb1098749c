package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's string functions (StringsKt) under their renamed name. */
public final class StringReplacer {
    private StringReplacer() {}

    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static String replaceAll(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
