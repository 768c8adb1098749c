/*
 * Ordering that passes compare, hashCode and toString to a wrapped ValueComparator, which must be
 * set before any of them is called.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableComparatorWrapper extends BaseOrdering implements Serializable {
    public ValueComparator comparator;

    @Override
    public final int compare(Object left, Object right) {
        return this.comparator.compare(left, right);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SerializableComparatorWrapper) {
            SerializableComparatorWrapper other = (SerializableComparatorWrapper) obj;
            // Equality uses the identity of the wrapped comparator, not its equals, so two
            // wrappers match only when they share one instance.
            return this.comparator == other.comparator;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator.toString();
    }

    public SerializableComparatorWrapper() {
        super(0);
    }
}
