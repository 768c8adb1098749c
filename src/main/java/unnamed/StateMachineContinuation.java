package unnamed;

/**
 * Holds the resumed result and label, and re-enters the owner's emit with itself.
 */
public final class StateMachineContinuation extends ContinuationImplBase {
    public Object result;
    public int label;
    public final SuspendingCollector owner;

    public StateMachineContinuation(SuspendingCollector owner, SuspendContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed so the owner re-enters its state machine.
        this.label |= Integer.MIN_VALUE;
        // The value passed is null. The state travels in this continuation instead.
        return this.owner.emit(null, this);
    }
}
