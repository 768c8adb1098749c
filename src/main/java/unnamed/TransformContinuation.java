/*
 * Coroutine continuation for AnimatableState.animateToZero. On resumption it stores the result,
 * sets the top bit of stateBits and re-enters animateToZero with itself, so that call can tell it
 * is resuming.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class TransformContinuation extends ContinuationImpl {
   public Source inputs;
   public Function0 spec;
   public float scale;
   public Object result;
   public int stateBits;
   public final AnimatableState owner;

   public TransformContinuation(AnimatableState owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.stateBits |= 0x80000000;
      return owner.animateToZero(null, null, this);
   }
}
