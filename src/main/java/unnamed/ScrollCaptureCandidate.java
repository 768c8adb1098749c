/*
 * Holds one scroll-capture candidate: its node, depth, viewport bounds in the window and
 * coordinates, all listed by toString.
 */
package unnamed;

public final class ScrollCaptureCandidate {
    public CaptureNode node;
    public int depth;
    public PixelBounds viewportBoundsInWindow;
    public Event coordinates;

    @Override
    public final String toString() {
        return "ScrollCaptureCandidate(node=" + node + ", depth=" + depth + ", viewportBoundsInWindow=" + viewportBoundsInWindow + ", coordinates="
                + coordinates + ")";
    }
}
