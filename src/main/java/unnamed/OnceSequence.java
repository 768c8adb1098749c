/*
 * Lets its wrapped sequence be iterated once only. getAndSet(null) is atomic, so exactly one
 * caller, even among threads, gets the inner iterator, and every later call reaches
 * throwIllegalState.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements ItemSequence {
   @Override
   public final Iterator iterator() {
      ItemSequence sequence = (ItemSequence) this.source.getAndSet(null);
      if (sequence != null) {
         return sequence.iterator();
      } else {
         ThrowingHelper.throwIllegalState("This sequence can be consumed only once.");
         return null;
      }
   }

   public AtomicReference source;
}
