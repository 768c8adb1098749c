/*
 * Immutable pair of packed colour values for a selection handle and its background, compared by
 * value and printed in readable form.
 */
package unnamed;

public final class SelectionColors {

    public final long selectionHandleColor;

    public final long selectionBackgroundColor;

    public SelectionColors(long selectionHandleColor, long selectionBackgroundColor) {
        this.selectionHandleColor = selectionHandleColor;
        this.selectionBackgroundColor = selectionBackgroundColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectionColors)) {
            return false;
        }
        SelectionColors colors = (SelectionColors) other;

        // Both colours are compared through ColorValue.isSameValue, and the handle is checked
        // first.
        if (!ColorValue.isSameValue(this.selectionHandleColor, colors.selectionHandleColor)) {
            return false;
        }
        return ColorValue.isSameValue(this.selectionBackgroundColor, colors.selectionBackgroundColor);
    }

    @Override
    public final int hashCode() {
        int colorSpaceId = ColorValue.SrgbColorSpaceId;
        // The hash is 31 * hash(handle) + hash(background); for example, handle 1 and background 2
        // give 31 + 2 = 33.
        return Long.hashCode(this.selectionBackgroundColor)
                + ((Long.hashCode(this.selectionHandleColor) * 31));
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("SelectionColors(selectionHandleColor=");
        n4.y(this.selectionHandleColor, builder, ", selectionBackgroundColor=");
        // The background colour is rendered by ColorValue.describeColor before the closing
        // parenthesis.
        return builder.append((Object) ColorValue.describeColor(this.selectionBackgroundColor)).append(')').toString();
    }
}
