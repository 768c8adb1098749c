/*
 * Iterator over a BuilderMap whose kind picks what next yields: kind 0 yields a new entry view
 * bound to the map and index, kind 1 the key, and any other kind the value. Each next first checks
 * for concurrent modification. It then moves index one past the returned slot, records that slot
 * in lastIndex and calls advance. The constructor calls advance once before any next. Once index
 * reaches map.length, next calls Failures.noSuchElement instead.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.Iterator;

public final class ObjectIterator extends BuilderIterator implements Iterator, CollectionMarker
{
    public final int kind;

    public ObjectIterator(final BuilderMap map, final int kind) {
        super(0);
        this.kind = kind;
        map.getClass();
        this.map = map;
        // -1 marks that no element has been returned yet.
        this.lastIndex = -1;
        this.expectedModCount = map.modCount;
        this.advance();
    }

    @Override
    public final Object next() {
        final int kind = this.kind;
        Object o = null;
        switch (kind) {
            case 0: {
                this.checkForComodification();
                final int index = this.index;
                final BuilderMap map = (BuilderMap) this.map;
                if (index < map.length) {
                    this.index = index + 1;
                    this.lastIndex = index;
                    final MapEntryView entry = new MapEntryView();
                    o = entry;
                    entry.map = map;
                    entry.index = index;
                    // The entry records modCount as of this call, tying it to the map's state when
                    // it was handed out.
                    entry.expectedModCount = map.modCount;
                    VarHandle.storeStoreFence();
                    this.advance();
                } else {
                    Failures.noSuchElement();
                }
                return o;
            }
            case 1: {
                this.checkForComodification();
                final int index = this.index;
                final BuilderMap map = (BuilderMap) this.map;
                if (index < map.length) {
                    this.index = index + 1;
                    this.lastIndex = index;
                    o = map.keys[index];
                    this.advance();
                } else {
                    Failures.noSuchElement();
                }
                return o;
            }
            default: {
                this.checkForComodification();
                final int index = this.index;
                final BuilderMap map = (BuilderMap) this.map;
                if (index < map.length) {
                    this.index = index + 1;
                    this.lastIndex = index;
                    final Object[] values = map.values;
                    values.getClass();
                    // lastIndex was just set to index, so an index of 4 returns values[4] and
                    // leaves index at 5 before advance runs.
                    o = values[this.lastIndex];
                    this.advance();
                } else {
                    Failures.noSuchElement();
                }
                return o;
            }
        }
    }
}
