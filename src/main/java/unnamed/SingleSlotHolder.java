/*
 * Slot for a state flow that holds at most one marker. tryPut claims an empty slot by storing
 * ALLOCATED and fails when the slot is taken. take empties it and returns the shared empty
 * continuation array, so nothing is resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleSlotHolder extends FlowSlot {
   @Override
   public final boolean tryPut(SlotFlow flow) {
      StateSlotFlow owner = (StateSlotFlow) flow;
      AtomicReference slot = this.slot;
      if (slot.get() != null) {
         return false;
      }
      slot.set(SlotMarkers.ALLOCATED);
      return true;
   }

   @Override
   public final Continuation[] take(SlotFlow flow) {
      StateSlotFlow owner = (StateSlotFlow) flow;
      this.slot.set(null);
      return CoroutineLauncher.NO_CONTINUATIONS;
   }

   public AtomicReference slot;
}
