/*
 * Read-only random-access list backed by an array of enum constants, in which slot i must hold the
 * constant whose ordinal is i. Membership and index lookups rely on that layout. They check only
 * the slot at the argument's ordinal, comparing by identity, instead of scanning the array.
 */
package unnamed;

import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumImmutableList extends ReadOnlyList implements EnumEntryList, RandomAccess, Serializable {
    /**
     * Must be assigned before any call, since every method reads it; a null array throws
     * NullPointerException.
     */
    public Enum[] entries;

    public EnumImmutableList() {
        super(0);
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Enum) {
            Enum entry = (Enum) obj;
            Enum[] entries = this.entries;
            int ordinal = entry.ordinal();
            // Example: with entries {A, B}, contains(B) reads slot 1 and compares by identity, so
            // a constant of another enum with ordinal 1 fails the check.
            if ((ordinal >= 0 && ordinal < entries.length ? entries[ordinal] : null) == entry) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object get(int i) {
        Enum[] entries = this.entries;
        int length = entries.length;
        if (i >= 0 && i < length) {
            return entries[i];
        }
        // Out-of-range indexes, negatives included, go to IndexErrors with the index and size in
        // the message.
        IndexErrors.raise(TextUtil.concat(i, length, "index: ", ", size: "));
        return null;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof Enum) {
            Enum entry = (Enum) obj;
            int ordinal = entry.ordinal();
            Enum[] entries = this.entries;
            if ((ordinal >= 0 && ordinal < entries.length ? entries[ordinal] : null) == entry) {
                return ordinal;
            }
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        // Gives the same answer as indexOf, since each constant sits in one slot at most.
        if (obj instanceof Enum) {
            Enum entry = (Enum) obj;
            int ordinal = entry.ordinal();
            Enum[] entries = this.entries;
            if ((ordinal >= 0 && ordinal < entries.length ? entries[ordinal] : null) == entry) {
                return ordinal;
            }
        }
        return -1;
    }
}
