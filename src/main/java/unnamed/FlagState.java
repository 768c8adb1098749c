/*
 * Mutable holder for a break count, a first width and two layout flags.
 */
package unnamed;

public final class FlagState {
    public int breaksLength;
    public int firstWidth;
    public boolean adjustAfterEllipsize;
    public boolean hasTabOrEmoji;
}
