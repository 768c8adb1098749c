/*
 * Iterates over a multimap in one of three ways, chosen by kind, and keeps the multimap's
 * totalSize in step with removals. Kind 1 walks map entries and returns their keys. Kind 0 walks a
 * submap's entries and returns each one wrapped by its MultimapAsMap. Any other kind walks one
 * value collection of a CollectionView and fails fast once that view's collection object has been
 * replaced. Removing a key drops its whole collection, so totalSize falls by that collection's
 * size, while removing a single value lowers it by one.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CollectionIterator implements Iterator {
    /**
     * 0 selects the wrapped-entry walk, 1 the key walk, and any other value the walk over one
     * value collection.
     */
    public final int kind;
    public Object owner;
    /**
     * Kind 1 holds the last entry returned and kind 0 its value collection; both are reset to null
     * by remove. Other kinds hold the collection seen at construction, which the modification
     * check compares against.
     */
    public Object lastValue;
    public Iterator delegate;

    @Override
    public final boolean hasNext() {
        int branch = kind;
        Iterator activeIterator = delegate;
        switch (branch) {
            case 1:
                return activeIterator.hasNext();
            case 0: return activeIterator.hasNext();
            default:
                // The check runs before delegating so that a replaced collection fails here
                // instead of iterating stale data.
                checkForComodification();
                return activeIterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        int branch = kind;
        Object anchor = owner;
        Iterator activeIterator = delegate;
        switch (branch) {
            case 1:
                lastValue = activeIterator.next();
                return ((Map.Entry) lastValue).getKey();
            case 0:
                Map.Entry pairEntry = (Map.Entry) activeIterator.next();
                lastValue = (Collection) pairEntry.getValue();
                return ((MultimapAsMap) anchor).wrapEntry(pairEntry);
            default:
                checkForComodification();
                return activeIterator.next();
        }
    }

    @Override
    public final void remove() {
        int branch = kind;
        Object anchor = owner;
        Iterator activeIterator = delegate;
        switch (branch) {
            case 1:
                // A null lastValue means remove came before next or twice in a row, so the state
                // check fails.
                StateChecks.checkState("no calls to next() since the last call to remove()", lastValue != null);
                Collection entryValues = (Collection) ((Map.Entry) lastValue).getValue();
                // The size is read before clear, so a key holding 3 of 10 values leaves totalSize
                // at 7.
                activeIterator.remove();
                MultimapKeySet multiContainer = (MultimapKeySet) anchor;
                MultimapStore localBackingMap = multiContainer.multimap;
                int removedSize = entryValues.size();
                localBackingMap.totalSize -= removedSize;
                entryValues.clear();
                // Clearing lastValue makes a second remove without next fail the state check.
                lastValue = null;
                return;
            case 0:
                StateChecks.checkState("no calls to next() since the last call to remove()", lastValue != null);
                Collection currentValues = (Collection) lastValue;
                activeIterator.remove();
                MultimapAsMap mapHost = (MultimapAsMap) anchor;
                MultimapStore backingMap2 = mapHost.multimap;
                int removedSize2 = currentValues.size();
                backingMap2.totalSize -= removedSize2;
                currentValues.clear();
                lastValue = null;
                return;
            default:
                activeIterator.remove();
                CollectionView owningSet = (CollectionView) anchor;
                // A single value removed lowers the total by exactly one.
                owningSet.multimap.totalSize--;
                owningSet.removeIfEmpty();
        }
    }

    /**
     * Refreshes the view first, then compares by identity: if the view's delegate is no longer the
     * object captured at construction, a concurrent-modification failure is raised.
     */
    public void checkForComodification() {
        CollectionView ownedCollection = (CollectionView) owner;
        ownedCollection.refreshIfEmpty();
        Collection currentCollection = ownedCollection.delegate;
        if (currentCollection != lastValue) {
            Failures.concurrentModification();
        }
    }

    /**
     * Sets only kind; owner and delegate stay null, so the caller must assign them before hasNext,
     * next or remove.
     */
    public CollectionIterator(int flags) {
        this.kind = flags;
    }

    public CollectionIterator(MultimapAsMap optionsSnapshot) {
        this.kind = 0;
        owner = optionsSnapshot;
        delegate = optionsSnapshot.submap.entrySet().iterator();
    }

    public CollectionIterator(CollectionView localMap) {
        this.kind = 2;
        owner = localMap;
        Collection ownedCollection = localMap.delegate;
        lastValue = ownedCollection;
        // Lists get a list iterator and other collections a plain iterator.
        delegate = ownedCollection instanceof List ? ((List) ownedCollection).listIterator() : ownedCollection.iterator();
    }
}
