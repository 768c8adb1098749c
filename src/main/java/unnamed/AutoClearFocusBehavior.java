package unnamed;

/**
 * Equality and hash use only value, which is mutable, so changing it while the object sits in a
 * hashed collection breaks lookups.
 */
public final class AutoClearFocusBehavior {
    public int value;

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof AutoClearFocusBehavior && this.value == ((AutoClearFocusBehavior) other).value);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "AutoClearFocusBehavior(value=" + this.value + ")";
    }
}
