/*
 * Wraps one autofill type integer. Two instances are equal exactly when those integers match, and
 * the hash is the integer's own hash, so type 5 hashes to 5.
 */
package unnamed;

public final class AutofillContentDataType implements ProviderRegistry {
    public int androidAutofillType;

    @Override
    public boolean equals(Object other) {
        return other instanceof AutofillContentDataType && this.androidAutofillType == ((AutofillContentDataType) other).androidAutofillType;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(androidAutofillType);
    }

    @Override
    public String toString() {
        return "AndroidContentDataType(androidAutofillType=" + androidAutofillType + ")";
    }
}
