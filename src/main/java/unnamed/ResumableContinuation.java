package unnamed;

/**
 * Holds the suspend state for BatchOperationRunner.execute: the saved state, the last result and a
 * label.
 */
public final class ResumableContinuation extends ContinuationImpl4 {
    public final BatchOperationRunner owner;
    public ActivityBinding state;
    public Object result;
    public int label;

    public ResumableContinuation(BatchOperationRunner owner, ContinuationImpl4 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, separate from a fresh call; the
        // low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return BatchOperationRunner.execute(this.owner, this);
    }
}
