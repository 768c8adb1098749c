/*
 * An immutable pair of packed text measurements, one for the first line and one for the remaining
 * lines; None sets both to Utils.packInt(0). Equality, hashing and toString all work on the two
 * packed longs.
 */
package unnamed;

public final class TextIndent {
    public static final TextIndent None = new TextIndent(Utils.packInt(0), Utils.packInt(0));
    public final long firstLine;
    public final long restLine;

    public TextIndent(long firstLine, long restLine) {
        long value = firstLine;
        this.firstLine = value;
        this.restLine = restLine;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextIndent)) {
            return false;
        }
        TextIndent textIndent = (TextIndent) other;
        // Compared with TextUnitUtils.isEqual rather than ==, so each pair is judged by that
        // helper's rules.
        if (!TextUnitUtils.isEqual(this.firstLine, textIndent.firstLine)) {
            return false;
        }
        if (!TextUnitUtils.isEqual(this.restLine, textIndent.restLine)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        UnitKind[] unitKinds = TextUnitUtils.EMPTY_UNITS;
        // For firstLine a and restLine b, the hash is Long.hashCode(a) * 31 + Long.hashCode(b).
        return Long.hashCode(this.restLine) + Long.hashCode(this.firstLine) * 31;
    }

    @Override
    public final String toString() {
        return "TextIndent(firstLine=" + TextUnitUtils.unitToString(this.firstLine)
                + ", restLine=" + TextUnitUtils.unitToString(this.restLine) + ")";
    }
}
