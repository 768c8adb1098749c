/*
 * Placement callback that places the stored placeable at the sum of two packed offsets, adjusted
 * by the placeable's placementOffset, with delta passed as the layer argument.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OffsetPlacementLambda extends FunctionBase implements Function1 {
    public final IntSize placeable;
    public final long offset;
    public final long layerBlock;
    public final LayerBlock delta;

    public OffsetPlacementLambda(IntSize placeable, long offset, long layerBlock, LayerBlock delta) {
        super(1);
        this.placeable = placeable;
        this.offset = offset;
        this.layerBlock = layerBlock;
        this.delta = delta;
    }

    @Override
    public final Object invoke(Object scope) {
        Renderer renderer = (Renderer) scope;
        long first = this.offset;
        long second = this.layerBlock;
        IntSize placeable = this.placeable;
        Renderer.place(renderer, placeable);
        // component-wise sum of the two packed offsets
        long position = (long) ((int) (first >> 32) + (int) (second >> 32)) << 32
                | (int) (first & 0xffffffffL) + (int) (second & 0xffffffffL) & 0xffffffffL;
        // The position adds offset and layerBlock separately in each 32-bit half; e.g. (3,4) plus
        // (10,20) gives (13,24). Each half wraps on int overflow without carrying into the other.
        placeable.place(OffsetMath.adjust(position, placeable.placementOffset), 0.0F, this.delta);
        return Unit.INSTANCE;
    }
}
