/*
 * Continuation state for emitCushionChange. Its fields keep locals across suspension.
 * invokeSuspend stores the result, sets the sign bit of label to mark a resumption, and calls
 * emitCushionChange again with this continuation and placeholder arguments.
 */
package unnamed;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation3 extends ContinuationImpl {
    public int index;
    public Iterator iterator;
    public String name;
    public int count;
    public final EarCushionChangeUseCase this$0;
    public Object result;
    public int size;
    public int label;

    public SuspendContinuation3(EarCushionChangeUseCase earCushionChangeUseCase, ContinuationImpl continuationImpl4) {
        super(continuationImpl4);
        this.this$0 = earCushionChangeUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EarCushionChangeUseCase.emitCushionChange(this.this$0, null, null, null, 0, 0, this);
    }
}
