/*
 * Mutable state for a list layout pass: remaining space, current adapter position, item and layout
 * directions, start and end lines, and three boolean flags.
 */
package unnamed;

public final class LayoutState {
    public boolean recycle;

    public int available;

    public int currentPosition;

    public int itemDirection;

    public int layoutDirection;

    public int startLine;

    public int endLine;

    public boolean stopInFocusable;

    public boolean infinite;

    @Override
    public final String toString() {
        // Prints the six int fields and leaves out the three boolean flags.
        return "LayoutState{" +
                "mAvailable=" + available +
                ", mCurrentPosition=" + currentPosition +
                ", mItemDirection=" + itemDirection +
                ", mLayoutDirection=" + layoutDirection +
                ", mStartLine=" + startLine +
                ", mEndLine=" + endLine +
                '}';
    }
}
