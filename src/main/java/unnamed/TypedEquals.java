/*
 * Equality that first requires the other object to be a TypedEquals, then defers to BaseEquality.
 */
package unnamed;

public final class TypedEquals extends BaseEquality {
    @Override
    public final boolean equals(Object other) {
        return (other instanceof TypedEquals) && super.equals(other);
    }
}
