/*
 * Gives an AbstractSet a faster removeAll that picks which side to iterate based on the argument's
 * type and size; retainAll only adds a null check before the inherited behaviour.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class BulkRemovableSet extends AbstractSet {
    @Override
    public boolean removeAll(final Collection objects) {
        Objects.requireNonNull(objects);
        Collection collection = objects;
        // A MultiCollection is reduced to its distinct elements, so repeated elements are not
        // removed twice.
        if (objects instanceof MultiCollection) {
            collection = ((MultiCollection)objects).distinctElements();
        }
        // iterate over this set when the other collection is a larger set
        if (collection instanceof Set && collection.size() > this.size()) {
            final Iterator iterator = this.iterator();
            boolean removed = false;
            while (iterator.hasNext()) {
                // Each lookup goes to the larger set, so the cost scales with this set's size
                // rather than the argument's.
                if (collection.contains(iterator.next())) {
                    iterator.remove();
                    removed = true;
                }
            }
            return removed;
        }
        else {
            final Iterator iterator2 = collection.iterator();
            boolean b = false;
            while (iterator2.hasNext()) {
                // Using |= keeps the result true after the first removal while still visiting
                // every remaining element.
                b |= this.remove(iterator2.next());
            }
            return b;
        }
    }

    @Override
    public boolean retainAll(final Collection objects) {
        Objects.requireNonNull(objects);
        return super.retainAll((Collection)objects);
    }
}
