/*
 * Splits getText() into paragraphs, where a paragraph ends at a position whose previous char is
 * not a newline and which is the text end or holds a newline. Both searches skip a newline run,
 * then scan for the opposite boundary and return getRange(start, end), or null for an offset
 * outside the text or only newlines left.
 */
package unnamed;

public final class ParagraphSegmenter extends BroadcastMonitorBase {
    public static ParagraphSegmenter instance;

    @Override // unnamed.BroadcastMonitorBase
    public final int[] getNextParagraphRange(int i) {
        int length = getText().length();
        if (length <= 0 || i >= length) {
            return null;
        }
        int iMax = Math.max(0, i);
        // Skips the newline run from the offset; e.g. text "\n\nab" from 0 starts at 2, and the
        // scan below stops at length 4, giving range 2 to 4.
        while (iMax < length && getText().charAt(iMax) == '\n' && (getText().charAt(iMax) == '\n' || iMax == 0 || getText().charAt(iMax - 1) != '\n')) {
            iMax++;
        }
        if (iMax >= length) {
            return null;
        }
        int i2 = iMax + 1;
        while (i2 < length && !isParagraphStart(i2)) {
            i2++;
        }
        return getRange(iMax, i2);
    }

    @Override // unnamed.BroadcastMonitorBase
    public final int[] getPreviousParagraphRange(int i) {
        int length = getText().length();
        if (length <= 0 || i <= 0) {
            return null;
        }
        int iMin = Math.min(length, i);
        while (iMin > 0 && getText().charAt(iMin - 1) == '\n' && !isParagraphStart(iMin)) {
            iMin--;
        }
        if (iMin <= 0) {
            return null;
        }
        int i2 = iMin - 1;
        // Steps back to a paragraph's first char, a non-newline right after a newline, or to 0.
        while (i2 > 0 && (getText().charAt(i2) == '\n' || i2 == 0 || getText().charAt(i2 - 1) != '\n')) {
            i2--;
        }
        return getRange(i2, iMin);
    }

    public final boolean isParagraphStart(int i) {
        return i > 0 && getText().charAt(i - 1) != '\n' && (i == getText().length() || getText().charAt(i) == '\n');
    }

    public ParagraphSegmenter(int i) {
        super(i);
    }
}
