package unnamed;

/**
 * The settings screen's geometry before the wide (sharing) layout changed it, so it can be
 * restored: the scroll container's top padding, the scroll view's fillViewport, and the card
 * container's height and weight.
 */
public final class WideLayoutState {
    public int paddingTop;
    public boolean fillViewport;
    public int height;
    public float weight;
}
