/*
 * Sequential list backed by a delegate list. Size, emptiness and range removal come straight from
 * the delegate, and every list iterator is wrapped in a ListMutator tied to this list.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class ObservableList2 extends AbstractSequentialList implements Serializable {
    public final List delegate;
    public final ElementMapper listener;

    public ObservableList2(List list, ElementMapper mapper) {
        // A null list is rejected at construction with NullPointerException.
        list.getClass();
        this.delegate = list;
        this.listener = mapper;
    }

    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    public final ListIterator listIterator(int i) {
        return new ListMutator(this, this.delegate.listIterator(i), 1);
    }

    public final void removeRange(int i, int i2) {
        // This clears the half-open range on the delegate. For example, 1 to 3 removes the
        // elements at indices 1 and 2.
        this.delegate.subList(i, i2).clear();
    }

    public final int size() {
        return this.delegate.size();
    }
}
