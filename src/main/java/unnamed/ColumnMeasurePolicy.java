/*
 * Measure policy that lays children out as a column. measure hands the incoming constraint bounds
 * to FlowQuery.flowLayout along with this policy. Main-axis sizes are heights and cross-axis sizes
 * are widths, as placeItems and the two size readers show.
 */
package unnamed;

import java.util.List;

public final class ColumnMeasurePolicy implements MeasurePolicy, RowColumnMeasurePolicy {
    public final HorizontalBias horizontalAlignment;

    public ColumnMeasurePolicy(HorizontalBias horizontalBias) {
        this.horizontalAlignment = horizontalBias;
    }

    @Override
    public final void configure(int i, int[] iArr, int[] iArr2, MeasureScope measureScope) {
        Arrangement.arrange(iArr, iArr2, false);
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List list, long j) {
        // Spacing is toPx(0), so items get no gap; the MeasuredItem array starts empty, with one
        // slot per child.
        return FlowQuery.flowLayout(this, Constraints.minWidth(j), Constraints.maxWidth(j), Constraints.minHeight(j), Constraints.maxHeight(j), measureScope.toPx(0.0f), measureScope, list, new MeasuredItem[list.size()], list.size());
    }

    @Override
    public final long createConstraints(int i, int i1) {
        return ConstraintsFactory.create(0, i1, 0, i);
    }

    @Override
    public final MeasureResult placeItems(MeasuredItem[] items, MeasureScope measureScope, int[] positions, int mainAxisLayoutSize, int crossAxisLayoutSize) {
        ColumnPlacementBlock placementBlock = new ColumnPlacementBlock();
        placementBlock.items = items;
        placementBlock.policy = this;
        placementBlock.crossAxisLayoutSize = crossAxisLayoutSize;
        placementBlock.scope = measureScope;
        placementBlock.positions = positions;
        return measureScope.layout(crossAxisLayoutSize, mainAxisLayoutSize, EmptyLines.INSTANCE, placementBlock);
    }

    @Override
    public final int getFormatCapabilities(MeasuredItem measuredItem) {
        // An item's main-axis size is its height.
        return measuredItem.height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ColumnMeasurePolicy) {
            ColumnMeasurePolicy columnMeasurePolicy = (ColumnMeasurePolicy) obj;
            if (this.horizontalAlignment.equals(columnMeasurePolicy.horizontalAlignment)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int supportsFormat(MeasuredItem measuredItem) {
        // An item's cross-axis size is its width.
        return measuredItem.width;
    }

    @Override
    public final int hashCode() {
        // Combines the fixed VERTICAL arrangement, times 31, with the alignment's bias.
        int i = Arrangement.VERTICAL.hashCode() * 31;
        return Float.hashCode(this.horizontalAlignment.bias) + i;
    }

    @Override
    public final String toString() {
        return "ColumnMeasurePolicy(verticalArrangement=" + Arrangement.VERTICAL + ", horizontalAlignment=" + this.horizontalAlignment + ')';
    }
}
