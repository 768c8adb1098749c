/*
 * Serves two separate uses through the same three fields. Built with a size, it is a synchronized
 * least-recently-used cache: entries is an access-ordered LinkedHashMap of SizedEntry, currentSize
 * is the total size held, and trimToSize evicts entries until the total fits maxSize, reporting
 * each to onItemEvicted. Built without arguments, recordFailure instead uses entries for the first
 * pending exception, maxSize as a deadline and currentSize as a timestamp, with
 * -9223372036854775807 meaning empty. Subclasses override getItemSize and onItemEvicted.
 */
package unnamed;

import android.os.SystemClock;

import java.io.Serializable;
import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SizeBoundedCache {
   public Serializable entries;
   public long currentSize;
   public long maxSize;

   public SizeBoundedCache(long size) {
      // The third argument, true, selects access order. get moves an entry to the end, so the
      // first entry in iteration order is the least recently used.
      this.entries = new LinkedHashMap(100, 0.75F, true);
      this.maxSize = size;
   }

   public SizeBoundedCache() {
      // Both fields get the empty value that recordFailure checks for, and entries stays null.
      this.maxSize = -9223372036854775807L;
      this.currentSize = -9223372036854775807L;
   }

   /**
    * By default every item counts as 1, so maxSize acts as an entry count; for example, maxSize 3
    * keeps at most 3 values.
    */
   public int getItemSize(Object value) {
      return 1;
   }

   public void onItemEvicted(Object key, Object item) {
   }

   public synchronized Object get(Object key) {
      // Gives null both for a key that was never put and for a key mapped to a null value.
      SizedEntry sizedEntry = (SizedEntry) ((LinkedHashMap) this.entries).get(key);
      return sizedEntry == null ? null : sizedEntry.value;
   }

   public synchronized Object put(Object key, Object value) {
      int itemSize = this.getItemSize(value);
      // An item as large as the whole limit or larger is not stored: it goes straight to
      // onItemEvicted, and any existing entry for the key stays in place. For example, with
      // maxSize 10 an item of size 10 is rejected.
      if (itemSize >= this.maxSize) {
         this.onItemEvicted(key, value);
         return null;
      } else {
         // A null value adds nothing to currentSize and maps the key to a null entry.
         if (value != null) {
            this.currentSize += itemSize;
         }

         LinkedHashMap entries = (LinkedHashMap) this.entries;
         SizedEntry newEntry = null;
         if (value != null) {
            newEntry = new SizedEntry();
            newEntry.value = value;
            newEntry.size = itemSize;
            VarHandle.storeStoreFence();
         }

         // A replacement subtracts the old size. onItemEvicted fires only when the old value is
         // not equal to the new one, so putting an equal value again reports nothing.
         SizedEntry oldEntry = (SizedEntry) entries.put(key, newEntry);
         if (oldEntry != null) {
            this.currentSize -= oldEntry.size;
            if (!oldEntry.value.equals(value)) {
               this.onItemEvicted(key, oldEntry.value);
            }
         }

         // Trims after inserting. The entry just put is now the most recent, so it is removed
         // last.
         this.trimToSize(this.maxSize);
         return oldEntry != null ? oldEntry.value : null;
      }
   }

   /**
    * Collects failures; once the deadline has passed, throws the first one with the later ones
    * added as suppressed.
    */
   public void recordFailure(Exception failure) {
      try {
         long now = SystemClock.elapsedRealtime();
         // Stores the failure only when none is pending. Until the deadline, a later failure only
         // refreshes currentSize.
         if ((Exception) this.entries == null) {
            this.entries = failure;
         }

         // Starts a 200 ms deadline at the first failure seen while LoadCounter's active count is
         // zero or less; for example, now 1000 gives 1200. While that count is positive, no
         // deadline is set.
         if (this.maxSize == -9223372036854775807L && LoadCounter.activeCount.get() <= 0) {
            this.maxSize = 200L + now;
         }

         long deadline = this.maxSize;
         // Example: a first failure at 1000 sets the deadline to 1200. A failure at 1150 returns
         // normally. A failure at 1250 throws the first failure with the 1250 one suppressed.
         if (deadline != -9223372036854775807L && now >= deadline) {
            Exception pending = (Exception) this.entries;
            // Skips self-suppression, which Throwable.addSuppressed rejects with
            // IllegalArgumentException.
            if (pending != failure) {
               pending.addSuppressed(failure);
            }

            Exception firstFailure = (Exception) this.entries;
            // Clears all three fields before throwing, so the next failure opens a new window.
            this.entries = null;
            this.maxSize = -9223372036854775807L;
            this.currentSize = -9223372036854775807L;
            throw firstFailure;
         }

         // Records now plus 50 ms whenever nothing is thrown.
         this.currentSize = now + 50L;
      } catch (Throwable thrown) {
         // Passes any throwable on unchanged, including the checked first failure.
         throw sneakyThrow(thrown);
      }
   }

   public synchronized void trimToSize(long maxSize) {
      // Removes entries from the head of the access-ordered map, which is the least recently used
      // entry, until the total is at most maxSize. trimToSize(0) removes entries until the total
      // reaches 0.
      while (this.currentSize > maxSize) {
         Iterator iterator = ((LinkedHashMap) this.entries).entrySet().iterator();
         Map.Entry entry = (Map.Entry) iterator.next();
         SizedEntry sizedEntry = (SizedEntry) entry.getValue();
         this.currentSize -= sizedEntry.size;
         Object key = entry.getKey();
         iterator.remove();
         // Notifies only after removal, so the callback runs with the entry already gone.
         this.onItemEvicted(key, sizedEntry.value);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
