package unnamed;

import android.text.SpannableStringBuilder;

/** AppFlags.linkify under the name the Find My text builder (LocationTextFunction) calls it by. */
public final class SpannedText {
    private SpannedText() {
    }

    public static SpannableStringBuilder build(String text, Runnable[] actions) {
        return AppFlags.linkify(text, actions);
    }
}
