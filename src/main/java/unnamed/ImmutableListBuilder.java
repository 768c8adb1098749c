/*
 * Collects non-null elements and builds a FrozenSet chosen by count: the shared empty set for
 * none, a singleton set for one, and FrozenSet.construct for more.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableListBuilder extends CollectionBuilder {
    public ImmutableListBuilder(int i) {
        super(i);
    }

    @Override
    public final CollectionBuilder add(Object object) {
        this.addChecked(object);
        return this;
    }

    public final void addChecked(Object element) {
        // getClass() throws NullPointerException for a null element before anything is stored.
        element.getClass();
        this.addElement(element);
    }

    public final FrozenSet build() {
        int count = this.size;
        if (count != 0) {
            Object[] elements = this.contents;
            if (count != 1) {
                FrozenSet set = FrozenSet.construct(count, elements);
                // Writes the built set's size back to the builder and raises the base builder's
                // forceCopy flag.
                this.size = set.size();
                forceCopy = true;
                return set;
            }

            Object element = elements[0];
            Objects.requireNonNull(element);
            return new SingletonFrozenSet(element);
        }

        return RegularFrozenSet.EMPTY;
    }
}
