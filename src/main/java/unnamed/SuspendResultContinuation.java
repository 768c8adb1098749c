/*
 * Continuation that stores the resumed result and re-enters ContextDrawables.awaitResult, passing
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation extends ContinuationImpl {
   public Object result;
   public int label;

   public SuspendResultContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object obj){
      result = obj;
      // ORing in Integer.MIN_VALUE sets only the sign bit, so label's lower bits are kept.
      label |= Integer.MIN_VALUE;
      return ContextDrawables.awaitResult(null, this);
   }
}
