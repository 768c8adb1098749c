/*
 * A list view over a delegate List. Size and get forward to it, with get checking the index first.
 * Every iterator is a kind-1 ListIteratorWrapper that holds this list as its owner and wraps the
 * delegate's own list iterator.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class WrappedList extends BaseAbstractList {
    public List list;

    @Override
    public final int getSize() {
        return list.size();
    }

    @Override
    public final Object get(int index) {
        // The index is checked against this list by CollectionUtils.checkElementIndex before the
        // delegate sees it.
        return list.get(CollectionUtils.checkElementIndex(index, this));
    }

    @Override
    public final ListIterator listIterator(int index) {
        ListIteratorWrapper object = new ListIteratorWrapper(1);
        object.owner = this;
        object.delegate = list.listIterator(CollectionUtils.checkPositionIndex(index, this));
        // Orders the owner and delegate writes before the wrapper is returned.
        VarHandle.storeStoreFence();
        return object;
    }

    @Override
    public final Iterator iterator() {
        // iterator() and listIterator() both start at position 0.
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    public WrappedList() {
        super(0);
    }
}
