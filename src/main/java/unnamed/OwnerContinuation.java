/*
 * Coroutine continuation for EarCushionChangeUseCase.fetchCushionInfo. On resumption it stores the
 * result, sets the top bit of stateBits and calls fetchCushionInfo again with itself, so that call
 * can tell it is resuming.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
   public Object result;
   public int stateBits;
   public final EarCushionChangeUseCase owner;

   public OwnerContinuation(EarCushionChangeUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.stateBits |= 0x80000000;
      return EarCushionChangeUseCase.fetchCushionInfo(owner, null, null, this);
   }
}
