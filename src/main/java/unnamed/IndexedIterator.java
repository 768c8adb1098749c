/*
 * Iterates over an indexed map's keys (kind 0) or values (kind 1), or over a list's item array
 * (any other kind). It reads by position from index up to a size captured at construction. remove
 * deletes the last returned element through the source's removeAt and shrinks the remembered size
 * to match.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedIterator implements Iterator, MutableIteratorMarker {
   public int index;
   public Object source;
   public int size;
   public boolean hasCurrent;
   public int kind;

   @Override
   public final boolean hasNext() {
      // The size is fixed when the iterator is made, so elements added to the source afterwards
      // are not visited.
      return this.index < this.size;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         int index = this.index;
         Object element;
         switch(this.kind) {
         case 0:
            element = ((IndexedMap)this.source).keyAt(index);
            break;
         case 1:
            element = ((IndexedMap)this.source).valueAt(index);
            break;
         default:
            element = ((WeakDelegateList)this.source).items[index];
            break;
         }
         this.index++;
         this.hasCurrent = true;
         return element;
      }
      Asserts.noSuchElement();
      return null;
   }

   @Override
   public final void remove() {
      // hasCurrent allows one removal per call to next. For example, after next returns position
      // 0, index goes from 1 back to 0, position 0 is removed and size drops by one.
      if (this.hasCurrent) {
         --this.index;
         switch(this.kind) {
         case 0:
            ((IndexedMap)this.source).removeAt(this.index);
            break;
         case 1:
            ((IndexedMap)this.source).removeAt(this.index);
            break;
         default:
            ((WeakDelegateList)this.source).removeAt(this.index);
         }

         --this.size;
         this.hasCurrent = false;
         return;
      }
      ThrowingHelper.throwIllegalState("Call next() before removing an element.");

   }

   public IndexedIterator(IndexedMap source, int kind) {
      this(source.size);
      this.kind = kind;
      this.source = source;
   }

   public IndexedIterator(WeakDelegateList source) {
      this(source.size);
      this.kind = 2;
      this.source = source;
   }

   public IndexedIterator(int size) {
      this.size = size;
   }
}
