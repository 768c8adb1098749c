/*
 * LayoutPolicy that sizes a layout straight from its constraints, choosing by selector. Selector 1
 * takes the maximum width and height; 0, 2 and any other value take the minimums. No child from
 * the list is measured.
 */
package unnamed;

import java.util.List;

public final class OffsetMeasurePolicy implements LayoutPolicy {
    public final int selector;

    public static final OffsetMeasurePolicy SIZE_WIDTH = new OffsetMeasurePolicy(0);
    public static final OffsetMeasurePolicy SIZE_HEIGHT = new OffsetMeasurePolicy(1);
    /**
     * Placement block reused by selector 1. The other selectors build a new PlacementBlock(26) on
     * every call.
     */
    public static final PlacementBlock DEFAULT_POLICY = new PlacementBlock(26);
    public static final OffsetMeasurePolicy SIZE_BOTH = new OffsetMeasurePolicy(2);

    public OffsetMeasurePolicy(int selector) {
        this.selector = selector;
    }

    @Override
    public final LayoutResult measure(MeasuringScope scope, List list, long constraints) {
        int selector = this.selector;
        DefaultDispatcher2 key = DefaultDispatcher2.INSTANCE;
        // For example, with constraints allowing widths 0 to 300, SIZE_HEIGHT reports width 300
        // while SIZE_WIDTH and SIZE_BOTH report 0.
        switch (selector) {
            case 0:
                return scope.layout(ConstraintsHelper.getMinWidth(constraints), ConstraintsHelper.getMinHeight(constraints), key, new PlacementBlock(26));
            case 1:
                return scope.layout(ConstraintsHelper.getMaxWidth(constraints), ConstraintsHelper.getMaxHeight(constraints), key, DEFAULT_POLICY);
            default:
                return scope.layout(ConstraintsHelper.getMinWidth(constraints), ConstraintsHelper.getMinHeight(constraints), key, new PlacementBlock(26));
        }
    }
}
