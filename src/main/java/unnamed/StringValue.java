/*
 * Wraps a string whose equality, hash and text form all come from value. value must be non-null
 * before equals or hashCode is called, since both call methods on it.
 */
package unnamed;

public final class StringValue implements ValueProvider
{
    public String value;

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof StringValue && this.value.equals(((StringValue)o).value)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final String getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
