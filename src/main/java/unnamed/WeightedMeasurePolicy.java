/*
 * Measures a single child so that it fills a fraction of the incoming maximum size along the axes
 * its orientation allows. It then lays out at the child's measured size.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class WeightedMeasurePolicy extends BaseListener implements LayoutMeasurer {
    public FillAxis orientation;
    public float weightFraction;

    @Override
    public final LayoutResult measure(MeasureContext var1, MeasurableItem var2, long constraints) {
        int minConstraintWidth;
        int maxConstraintWidth;
        // Width is fixed only when the constraint is bounded and the orientation is not Vertical.
        // For example, with max 400 and min 100, fraction 0.5 gives 200, fraction 0.1 gives 40
        // raised to 100, and fraction 1.5 gives 600 capped at 400. In each case min and max are
        // both set to that value.
        if (ConstraintOps.hasBoundedWidth(constraints) && this.orientation != FillAxis.Vertical) {
            int width = Math.round(ConstraintOps.getMaxWidth(constraints) * this.weightFraction);
            int minWidth = ConstraintOps.getMinWidth(constraints);
            minConstraintWidth = ConstraintOps.getMaxWidth(constraints);
            if (width < minWidth) {
                width = minWidth;
            }

            if (width <= minConstraintWidth) {
                minConstraintWidth = width;
            }

            maxConstraintWidth = minConstraintWidth;
        } else {
            minConstraintWidth = ConstraintOps.getMinWidth(constraints);
            maxConstraintWidth = ConstraintOps.getMaxWidth(constraints);
        }

        int minConstraintHeight;
        int maxConstraintHeight;
        // Height follows the same clamping. It is skipped when the constraint is unbounded or the
        // orientation is Horizontal, and then the original height range passes through.
        if (ConstraintOps.hasBoundedHeight(constraints) && this.orientation != FillAxis.Horizontal) {
            int height = Math.round(ConstraintOps.getMaxHeight(constraints) * this.weightFraction);
            int minHeight = ConstraintOps.getMinHeight(constraints);
            minConstraintHeight = ConstraintOps.getMaxHeight(constraints);
            if (height < minHeight) {
                height = minHeight;
            }

            if (height <= minConstraintHeight) {
                minConstraintHeight = height;
            }

            maxConstraintHeight = minConstraintHeight;
        } else {
            minConstraintHeight = ConstraintOps.getMinHeight(constraints);
            maxConstraintHeight = ConstraintOps.getMaxHeight(constraints);
        }

        PlacedItem size = var2.measure(ConstraintFactory.create(minConstraintWidth, maxConstraintWidth, minConstraintHeight, maxConstraintHeight));
        int width = size.width;
        int height = size.height;
        // The placement action targets the measured child, so the child is placed within a layout
        // sized to it.
        ActionDispatcher placement = new ActionDispatcher(1);
        placement.target = size;
        VarHandle.storeStoreFence();
       return var1.layout(width, height, DefaultDispatcher2.EMPTY, placement);
    }
}
