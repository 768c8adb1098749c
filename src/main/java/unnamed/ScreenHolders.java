/*
 * Builds SCREEN once, resolving it only when FeatureCheck reports availability, else null.
 */
package unnamed;

public final class ScreenHolders {
    public static final ScreenHolder SCREEN;

    static {
        ScreenHolder holder = new ScreenHolder(29);
        holder.resolved = FeatureCheck.isAvailable() ? holder.resolve() : null;
        SCREEN = holder;
    }
}
