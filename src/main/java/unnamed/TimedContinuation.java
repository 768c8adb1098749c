/*
 * Holds the resume point of MenuCallbackHelper.awaitTimeout. invokeSuspend stores the result, sets
 * the sign bit of state and calls awaitTimeout again with zero delays and this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl {
    public long delay;
    public int state;
    public Object result;
    public final MenuCallbackHelper owner;

    public TimedContinuation(MenuCallbackHelper owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        this.state |= Integer.MIN_VALUE;
        return owner.awaitTimeout(0L, 0L, this);
    }
}
