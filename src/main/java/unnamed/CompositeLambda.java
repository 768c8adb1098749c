/*
 * A two-argument function whose body is picked by kind, which is fixed at construction. Kind 0
 * either renders a captured StateHandler or calls R on the qt1 argument, and kind 1 renders a
 * captured StateAction; both return Unit. Any other kind merges two ElementKey values, resolving a
 * wrapped second one first.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CompositeLambda extends oe2 implements Function2 {

    /**
     * numParams is ignored, and this constructor always builds kind 1.
     */
    public CompositeLambda(StateAction capturedState, int numParams) {
        super(2);
        kind = 1;
        capturedRef = capturedState;
    }

    public CompositeLambda(int kind, Object captured) {
        super(2);
        this.kind = kind;
        capturedRef = captured;
    }

    public final int kind;
    public final Object capturedRef;

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int mode = kind;
        Unit result = Unit.INSTANCE;
        Object captured = capturedRef;
        switch (mode) {
            case 0: {
                qt1 composer = (qt1) arg1;
                int flags = ((Number) arg2).intValue();
                // The first argument passed to O is the lowest flag bit, and the second is false
                // only when the two lowest bits equal 2.
                if (composer.O(flags & 1, (flags & 3) != 2)) {
                    ((StateHandler) captured).render(0, composer);
                } else {
                    composer.R();
                }
                return result;
            }
            case 1: {
                qt1 composer = (qt1) arg1;
                ((Number) arg2).intValue();
                ((StateAction) captured).render(Checks.updateFlags(1), composer);
                return result;
            }
            default: {
                ElementKey outer = (ElementKey) arg1;
                ElementKey inner = (ElementKeyed) arg2;
                qt1 composer = (qt1) captured;
                // An ElementWrapper is replaced by evaluating its factory with Markers.base and
                // the captured qt1, so combine receives the resolved key.
                if (inner instanceof ElementWrapper) {
                    Evaluable provider = ((ElementWrapper) inner).factory;
                    ColorFilter3.ensureArity(3, provider);
                    inner = AppFlags.resolve(composer, (ElementKey) provider.evaluate(Markers.base, composer, 0));
                }
                return outer.combine(inner);
            }
        }
    }
}
