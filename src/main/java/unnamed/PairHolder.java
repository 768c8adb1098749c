/*
 * Plain mutable pair of a tint animation callback and a layout entry.
 */
package unnamed;

public final class PairHolder {
    public TintAnimationCallback first;
    public LayoutEntry second;
}
