package unnamed;

import kotlin.text.CharsKt;

/** Kotlin's character functions (CharsKt) under the name these files give them. */
public final class ButtonModeUtils {
    private ButtonModeUtils() {
    }

    /** Checks that the radix is one Character.digit takes, and returns it. */
    public static int check(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
