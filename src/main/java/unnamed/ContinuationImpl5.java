package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationImpl5 extends ContinuationImpl {
    public final ChangedKeyCollector owner;
    public Object savedValue;
    public int[] savedIndices;
    public int labelBits;

    public ContinuationImpl5(ChangedKeyCollector owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object continuationObj) {
        this.savedValue = continuationObj;
        // Sets the top bit of labelBits before re-entering apply with this frame; the
        // saved value and indices carry state across the call.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.apply(null, this);
    }
}
