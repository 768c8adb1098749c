/*
 * Boxes the argument, calls function and unboxes the result as a Number; both variant branches do
 * the same.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;
import kotlin.jvm.functions.Function1;

/** Thin adapter from {@link DoubleUnaryOperator#applyAsDouble} to a {@link Function1}. */
public final class UnaryFunctionAdapter implements DoubleUnaryOperator {
    public Function1 function;
    public final int variant;

    public UnaryFunctionAdapter(int variant) {
        this.variant = variant;
    }

    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        switch (this.variant) {
            case 0:
                // function must be set first and must return a non-null Number, else a cast or
                // null error is thrown; an Integer 2 comes back as 2.0.
                return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
            default:
                return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
        }
    }
}
