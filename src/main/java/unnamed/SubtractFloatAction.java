/*
 * Subtracts the Float argument from the calculator's velocity, writes the result back and passes
 * the new velocity to the callback, returning Unit; both mode branches behave the same. Calculator
 * and callback must be set before invoke.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubtractFloatAction implements Function1 {

    public final int mode;
    public VelocityCalculator calculator;
    public Function1 callback;

    public SubtractFloatAction(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                VelocityCalculator velocityCalculator = this.calculator;
                Function1 callback = this.callback;
                float floatValue = (Float) obj;
                // Example: velocity 5 and argument 2 leave velocity 3, and the callback receives
                // 3.
                callback.invoke(velocityCalculator.velocity -= floatValue);
                return Unit.INSTANCE;
            }
            default: {
                VelocityCalculator velocityCalculator2 = this.calculator;
                Function1 callback2 = this.callback;
                float floatValue = (Float) obj;
                callback2.invoke(velocityCalculator2.velocity -= floatValue);
                return Unit.INSTANCE;
            }
        }
    }
}
