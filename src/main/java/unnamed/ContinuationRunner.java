/*
 * Resumption object for the suspend implementation of awaitNoModalWindow. invokeSuspend saves the
 * result, sets the top bit of label, and re-enters that implementation with itself as the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationRunner extends ContinuationImpl {
   public Object result;
   public int label;
   public final ModalWindowHost owner;

   public ContinuationRunner(ModalWindowHost var1, ContinuationImpl var2) {
      super(var2);
      this.owner = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      this.label |= Integer.MIN_VALUE;
      return ModalWindowHost.awaitNoModalWindow$suspendImpl(this.owner, 0L, this);
   }
}
