/*
 * Holds the suspended state of StateFunction.apply. On resume it stores the incoming result, sets
 * the sign bit of label, and calls owner.apply again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation3 extends ContinuationImpl {
    public final StateFunction owner;
    public int label;
    public Object result;

    public SuspendingContinuation3(StateFunction owner, CallerContinuation continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        this.label |= Integer.MIN_VALUE;
        return owner.apply(null, this);
    }
}
