/*
 * Saves the state of tryConnectSequentially between suspensions, namely the list iterator and the
 * current entry. invokeSuspend stores the result and sets the top bit of label, which the state
 * machine reads as a resume. It then re-enters with null arguments, and the state comes from this
 * object.
 */
package unnamed;

import java.util.ListIterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListSuspendContinuation extends ContinuationImpl {
   public ListIterator L$0;
   public DeviceEntry L$1;
   public Object result;
   public int label;
   public final ReconnectPairedDevicesUseCase owner;

   public ListSuspendContinuation(ReconnectPairedDevicesUseCase var1, ContinuationImpl var2) {
      super(var2);
      this.owner = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      this.label |= Integer.MIN_VALUE;
      return this.owner.tryConnectSequentially(null, null, this);
   }
}
