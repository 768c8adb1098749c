/*
 * Value object holding two paragraph options, with equals, hashCode and toString all built over
 * both fields.
 */
package unnamed;

public final class PlatformParagraphStyle {
    public boolean includeFontPadding;
    public int emojiSupportMatch;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PlatformParagraphStyle)) return false;
        PlatformParagraphStyle other = (PlatformParagraphStyle) obj;
        if (this.includeFontPadding != other.includeFontPadding) return false;
        if (this.emojiSupportMatch != other.emojiSupportMatch) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Worked value: true and 1 give 31*1231 + 1 = 38162.
        int result = 31 * Boolean.hashCode(this.includeFontPadding);
        return result + Integer.hashCode(this.emojiSupportMatch);
    }

    @Override
    public final String toString() {
        // emojiSupportMatch is printed by its name rather than as the raw int.
        return "PlatformParagraphStyle(includeFontPadding=" + this.includeFontPadding + ", emojiSupportMatch=" + EmojiSupportMatchNames.nameOf(this.emojiSupportMatch) + ")";
    }
}
