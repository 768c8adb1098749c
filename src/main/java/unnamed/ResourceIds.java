/*
 * Holds five fixed arrays of attribute resource ids, each filled once in the static initializer.
 * sizeAttrs takes its single id from the generated R class, while the other arrays use literal
 * ids.
 */
package unnamed;

public abstract class ResourceIds {
    public static final int[] colorAttrs;
    public static final int[] iconAttrs;
    public static final int[] marginAttrs;
    public static final int[] paddingAttrs;
    public static final int[] sizeAttrs;

    static {
        // Each array keeps its ids in the order written, so callers that index into an array
        // depend on that order.
        int[] colorAttrs2 = new int[3];
        colorAttrs2[0] = 2130968976;
        colorAttrs2[1] = 2130968977;
        colorAttrs2[2] = 2130968978;
        colorAttrs = colorAttrs2;
        int[] sizeAttrs2 = new int[1];
        // aapt v1 numbers attrs 0x7f01xxxx, so the attr is named rather than pinned at 0x7f04010d.
        sizeAttrs2[0] = com.apple.bnd.R.attr.cardCollapsingState;
        sizeAttrs = sizeAttrs2;
        int[] paddingAttrs2 = new int[2];
        paddingAttrs2[0] = 2130969290;
        paddingAttrs2[1] = 2130969333;
        paddingAttrs = paddingAttrs2;
        int[] iconAttrs2 = new int[1];
        iconAttrs2[0] = 2130969516;
        iconAttrs = iconAttrs2;
        int[] marginAttrs2 = new int[2];
        marginAttrs2[0] = 2130969150;
        marginAttrs2[1] = 2130969286;
        marginAttrs = marginAttrs2;
    }
}
