/*
 * Holds the suspended state of handleFling on a ResumableFlow: on resume it stores the result,
 * sets the sign bit of label, and calls handleFling again with zeros and itself so that call
 * resumes from its saved label.
 */
package unnamed;

public final class FlowResumeContinuation
extends ContinuationFrame {
    public long L$0;
    public long L$1;
    public Object result;
    public int label;
    public final ResumableFlow this$0;

    public FlowResumeContinuation(ResumableFlow resumableFlow, ContinuationFrame completion) {
        super(completion);
        this.this$0 = resumableFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleFling(0L, 0L, this);
    }
}
