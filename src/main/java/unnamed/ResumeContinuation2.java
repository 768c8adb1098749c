/*
 * A continuation frame for DevicePropertyCollector.apply: on resumption it stores the incoming
 * value in input, sets the top bit of state and calls apply again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation2 extends ContinuationImpl {
    public DevicePropertyCollector stateHolder;
    public Object savedArg;
    public Object input;
    public int state;
    public final DevicePropertyCollector owner;

    public ResumeContinuation2(final DevicePropertyCollector owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object input) {
        this.input = input;
        // The OR sets only the sign bit, so the lower bits of state survive the resumption.
        this.state |= Integer.MIN_VALUE;
        return this.owner.apply(null, this);
    }
}
