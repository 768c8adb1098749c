package unnamed;

import kotlin.Unit;

/**
 * Subtracts each Float it receives from calculator.velocity and passes the new velocity to
 * callback. Both modes behave the same. calculator and callback must be set before invoke.
 */
public final class SubtractFloatAction implements Callback {

    public final int mode;
    public VelocityCalculator calculator;
    public Callback callback;

    public SubtractFloatAction(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                VelocityCalculator velocityCalculator = this.calculator;
                Callback callback = this.callback;
                float floatValue = (Float) obj;
                // The result is stored before callback runs, so callback sees it. Velocity 5.0 and
                // input 1.5 store and pass 3.5.
                callback.invoke(velocityCalculator.velocity -= floatValue);
                return Unit.INSTANCE;
            }
            default: {
                VelocityCalculator velocityCalculator2 = this.calculator;
                Callback callback2 = this.callback;
                float floatValue = (Float) obj;
                callback2.invoke(velocityCalculator2.velocity -= floatValue);
                return Unit.INSTANCE;
            }
        }
    }
}
