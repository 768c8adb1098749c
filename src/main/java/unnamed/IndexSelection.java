package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Represents a selection of indices from a {@link SelectableGroup}.
 */
public final class IndexSelection {

    /** The group the indices select from. */
    public final SelectableGroup spec;
    /** The indices of the selected entries in {@link #spec}. */
    public final FrozenList indices;

    static {
        KeyUtil.indexKey(0);
        KeyUtil.indexKey(1);
    }

    /**
     * @param spec The {@link SelectableGroup}.
     * @param indices The indices of the selected entries within the group. May be empty and in
     *     any order.
     * @throws IndexOutOfBoundsException Thrown if an index is negative or not less than the
     *     length of the group.
     */
    public IndexSelection(SelectableGroup spec, List indices) {
        // Empty lists skip the range check. Duplicates and any order are accepted, but every
        // element must be a non-null Integer.
        if (!indices.isEmpty() && (
                ((Integer) Collections.min(indices)).intValue() < 0 ||
                ((Integer) Collections.max(indices)).intValue() >= spec.length
        )) {
            // an index is out of range
            throw new IndexOutOfBoundsException();
        }

        this.spec = spec;
        this.indices = FrozenList.copyOf(indices);
    }

    @Override
    public int hashCode() {
        int result = this.spec.hashCode();
        // Mixes the group hash and the indices hash with 31, covering the same fields equals
        // compares.
        return this.indices.hashCode() * 31 + result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && IndexSelection.class == obj.getClass()) {
            IndexSelection other = (IndexSelection) obj;
            return this.spec.equals(other.spec) && this.indices.equals(other.indices);
        }
        return false;
    }
}
