package unnamed;

/**
 * The settings screen's geometry before the wide (sharing) layout changed it, so it can be
 * restored: the scroll container's top padding, the scroll view's fillViewport, and the card
 * container's height and weight.
 */
public final class WideLayoutState {
    public final int paddingTop;
    public final boolean fillViewport;
    public final int height;
    public final float weight;

    public WideLayoutState(int paddingTop, boolean fillViewport, int height, float weight) {
        this.paddingTop = paddingTop;
        this.fillViewport = fillViewport;
        this.height = height;
        this.weight = weight;
    }
}
