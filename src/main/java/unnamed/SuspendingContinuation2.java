/*
 * Continuation state for resuming a suspended apply call on its FlowFilterStep.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation2 extends ContinuationImpl {

  public final FlowFilterStep owner;

  public Object result;

  public int label;

  public SuspendingContinuation2(FlowFilterStep owner, Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the top bit of label marks this continuation as resuming when apply is entered
    // again; the value is passed as null.
    label |= Integer.MIN_VALUE;
    return this.owner.apply(null, this);
  }
}
