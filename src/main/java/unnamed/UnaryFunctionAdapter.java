package unnamed;

import java.util.function.DoubleUnaryOperator;

/** Thin adapter from {@link DoubleUnaryOperator#applyAsDouble} to a {@link Callback}. */
public final class UnaryFunctionAdapter implements DoubleUnaryOperator {
    public Callback function;
    public final int variant;

    public UnaryFunctionAdapter(int variant) {
        this.variant = variant;
    }

    /**
     * Both variants behave alike. The callback must return a Number, or the cast throws
     * ClassCastException.
     */
    @Override // java.util.function.DoubleUnaryOperator
    public final double applyAsDouble(double d) {
        switch (this.variant) {
            case 0:
                return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
            default:
                return ((Number) this.function.invoke(Double.valueOf(d))).doubleValue();
        }
    }
}
