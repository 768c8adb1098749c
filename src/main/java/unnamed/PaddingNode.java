/*
 * Measures one child inside padding: it checks the four padding values, shrinks the constraints by
 * the padding, and sizes itself to the child plus padding. It then places the child at the start
 * and top offset.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class PaddingNode extends NodeBase implements MeasuringNode {
    public PaddingSpec padding;

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        LayoutDirection layoutDirection = LayoutDirection.Ltr;
        // Start and end swap by layout direction: in Ltr, start comes from padding.start,
        // otherwise from padding.end, and end likewise.
        float start = measureScope.getLayoutDirection() == layoutDirection ? this.padding.start : this.padding.end;
        float top = this.padding.top;
        PaddingSpec spec = this.padding;
        float end = measureScope.getLayoutDirection() == layoutDirection ? spec.end : spec.start;
        float bottom = this.padding.bottom;
        // The non-short-circuit & checks all four sides; any negative value fails with the message
        // below.
        if (!((FloatFormatter.compare(start, 0.0f) >= 0) & (FloatFormatter.compare(top, 0.0f) >= 0) & (FloatFormatter.compare(end, 0.0f) >= 0) & (FloatFormatter.compare(bottom, 0.0f) >= 0))) {
            Errors.fail("Padding must be non-negative");
        }
        int startPx = measureScope.toPx(start);
        int horizontal = measureScope.toPx(end) + startPx;
        int topPx = measureScope.toPx(top);
        int vertical = measureScope.toPx(bottom) + topPx;
        // The child is measured with constraints reduced by the total padding. Example: start 8px
        // and end 8px take 16 off the width.
        Placeable placeable = measurable.measure(ConstraintMath.offset(constraints, -horizontal, -vertical));
        // Own size is the child size plus padding, kept within the original constraints. Example:
        // child width 100 with 16 horizontal padding gives 116 unless the constraints limit it.
        int width = ConstraintMath.constrainWidth(constraints, placeable.width + horizontal);
        int height = ConstraintMath.constrainHeight(constraints, placeable.height + vertical);
        PlaceAction placeAction = new PlaceAction(2);
        placeAction.placeable = placeable;
        placeAction.x = startPx;
        placeAction.y = topPx;
        // Orders the writes to placeAction's fields before the stores that follow, which hand the
        // action to layout.
        VarHandle.storeStoreFence();
        return measureScope.layout(width, height, LayoutDefaults.ALIGNMENT_LINES, placeAction);
    }
}
