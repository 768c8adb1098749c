/*
 * Records the value it is resumed with and sets the sign bit of label, then runs the stored
 * operation again with itself as the argument.
 */
package unnamed;

public final class ResumeContinuation extends kq0 {
    public int label;
    public Object result;
    public final SuspendingOperation lambda;

    public ResumeContinuation(SuspendingOperation operation, kq0 completion) {
        super(completion);
        this.lambda = operation;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the top bit and keeps the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.lambda.run(this);
    }
}
