package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's String.equals(other, ignoreCase). */
public final class eq4 {

    public static boolean a0(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }
}
