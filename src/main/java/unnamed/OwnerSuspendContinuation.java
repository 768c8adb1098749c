/*
 * Stores the resumed value and label of a suspended ChannelSendAction.handle call. On resume it
 * calls handle again, passing a null first argument and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerSuspendContinuation extends ContinuationImpl {
    public final ChannelSendAction owner;
    public Object result;
    public int label;

    public OwnerSuspendContinuation(ChannelSendAction channelSendAction, Continuation continuation) {
        super(continuation);
        this.owner = channelSendAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, this);
    }
}
