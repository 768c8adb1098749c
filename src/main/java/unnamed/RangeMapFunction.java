/*
 * Function over a ValueScale, with the path picked by branch. Branch 0 clamps the input to [min,
 * max] and then applies forward; any other branch applies inverse and then clamps the result. With
 * min 0 and max 100, branch 0 turns 150 into forward(100).
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class RangeMapFunction extends FunctionBase implements Function1 {
    public final ValueScale source;
    public final int branch;

    public RangeMapFunction(ValueScale scale, int i) {
        super(1);
        this.branch = i;
        this.source = scale;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.branch;
        ValueScale scale = this.source;
        switch (i) {
            case 0:
                double doubleValue = ((Number) obj).doubleValue();
                return scale.forward.convert(RangeUtils.coerceIn(doubleValue, scale.min, scale.max));
            default:
                double doubleValue2 = ((Number) obj).doubleValue();
                return RangeUtils.coerceIn(scale.inverse.convert(doubleValue2), scale.min, scale.max);
        }
    }
}
