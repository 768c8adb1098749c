/*
 * Collects cue settings and turns them into a CueSettings in build. Unset floats hold
 * -Float.MAX_VALUE and unset ints hold Integer.MIN_VALUE. Unset lineSpacingFraction and
 * hyphenationFrequency are derived from textAlignment, the alignment code maps to a
 * Layout.Alignment, and the line-height cap is computed from the resolved fraction and anchor.
 * Text is copied only when it is non-null.
 */
package unnamed;

import android.text.Layout;

public final class CueSettingsBuilder {
    public long startOffset = 0;
    public long endOffset = 0;
    public CharSequence text;
    /**
     * Codes 1 to 5 are recognised; the default 2 gives centre alignment.
     */
    public int textAlignment = 2;
    public float lineSpacingMultiplier = -3.4028235E38f;
    public int lineSpacingExtraMode = 1;
    public int maxLines = 0;
    public float lineSpacingFraction = -3.4028235E38f;
    public int hyphenationFrequency = Integer.MIN_VALUE;
    public float lineHeightMultiplier = 1.0f;
    public int firstLineIndent = Integer.MIN_VALUE;

    public final CueSettings build() {
        Layout.Alignment alignment;

        // An unset fraction follows the alignment: 4 gives 0, 5 gives 1, and every other code
        // gives 0.5.
        float f = this.lineSpacingFraction;
        if (f == -3.4028235E38f) {
            switch (this.textAlignment) {
                case 1:
                default:
                    f = 0.5f;
                    break;
                case 2:
                    f = 0.5f;
                    break;
                case 3:
                    f = 0.5f;
                    break;
                case 4:
                    f = 0.0f;
                    break;
                case 5:
                    f = 1.0f;
                    break;
            }
        }
        // An unset anchor follows the alignment too: 1 and 4 give 0, 3 and 5 give 2, and anything
        // else gives 1.
        int i = this.hyphenationFrequency;
        if (i == Integer.MIN_VALUE) {
            switch (this.textAlignment) {
                case 1:
                    i = 0;
                    break;
                default:
                    i = 1;
                    break;
                case 2:
                    i = 1;
                    break;
                case 3:
                    i = 2;
                    break;
                case 4:
                    i = 0;
                    break;
                case 5:
                    i = 2;
                    break;
            }
        }
        CueSettings settings = new CueSettings();
        switch (this.textAlignment) {
            case 1:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 2:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case 3:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case 4:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 5:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            // Codes outside 1 to 5 go to n4.w with the message and leave alignment null.
            default:
                n4.w(this.textAlignment, "Unknown textAlignment: ");
                alignment = null;
                break;
        }
        settings.alignment = alignment;
        float f2 = this.lineSpacingMultiplier;
        int f3 = this.lineSpacingExtraMode;
        float line = -3.4028235E38f;
        // A fractional line value outside [0, 1] falls back to 1.0
        if (f2 != -3.4028235E38f && f3 == 0 && (f2 < 0.0f || f2 > 1.0f)) {
            line = 1.0f;
        } else if (f2 != -3.4028235E38f) {
            line = f2;
        } else if (f3 == 0) {
            line = 1.0f;
        }
        settings.lineSpacingMultiplier = line;
        settings.lineSpacingExtraMode = f3;
        settings.maxLines = this.maxLines;
        // Stored before the switch below rewrites f, so the settings keep the unmodified fraction.
        settings.lineSpacingFraction = f;
        settings.hyphenationFrequency = i;
        float floatValue = this.lineHeightMultiplier;
        // Anchor 0 gives 1 - f, anchor 2 keeps f, and anchor 1 gives twice the distance from f to
        // the nearer of 0 and 1. Trace: fraction 0.8 with anchor 1 gives (1 - 0.8) * 2 = 0.4, so
        // the stored multiplier is min(1.0, 0.4) = 0.4. The defaults, 0.5 with anchor 1, give 1.0.
        switch (i) {
            case 0:
                f = 1.0f - f;
                break;
            case 1:
                if (f > 0.5f) {
                    f = (1.0f - f) * 2.0f;
                    break;
                } else {
                    f *= 2.0f;
                    break;
                }
            case 2:
                break;
            // An anchor set explicitly outside 0 to 2 reaches here, and build returns null after
            // the throw helper.
            default:
                ThrowingHelper.throwIllegalState(String.valueOf(i));
                return null;
        }
        settings.lineHeightMultiplier = Math.min(floatValue, f);
        settings.firstLineIndent = this.firstLineIndent;
        CharSequence charSequence = this.text;
        if (charSequence != null) {
            settings.setText(charSequence);
        }
        return settings;
    }
}
