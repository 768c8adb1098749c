package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/** The console's command id field takes hex digits only (ScreenActionListener reads it as hex). */
public final class CommandFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.digit(c, 16) >= 0) {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept;
    }
}
