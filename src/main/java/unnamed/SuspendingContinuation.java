/*
 * Continuation bound to a FlowFilterStep. On resume it saves the result, sets the sign bit of
 * label and calls owner.apply again, passing itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {

   public final FlowFilterStep owner;

   public Object result;

   public int label;

   public SuspendingContinuation(FlowFilterStep flowStep, Continuation completion) {
      super(completion);
      this.owner = flowStep;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      label |= Integer.MIN_VALUE;
      // owner is final and set in the constructor, so every resume goes back to the same step.
      return this.owner.apply(null, this);
   }
}
