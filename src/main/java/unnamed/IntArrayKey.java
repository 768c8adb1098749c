/*
 * Acts as a value-style key. equals and hashCode cover three ints and two int arrays, and the
 * arrays are compared by content. The name given to the constructor goes to BaseKey and plays no
 * part in either.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayKey extends BaseKey {
    public int primary;
    public int secondary;
    public int tertiary;
    public int[] primaryValues;
    public int[] secondaryValues;

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && IntArrayKey.class == other.getClass()) {
            IntArrayKey key = (IntArrayKey)other;
            if (this.primary != key.primary || this.secondary != key.secondary || this.tertiary != key.tertiary) {
                return false;
            } else if (!Arrays.equals(this.primaryValues, key.primaryValues)) {
                return false;
            } else {
                return Arrays.equals(this.secondaryValues, key.secondaryValues);
            }
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // Starts from 17*31 = 527 and folds in each field with multiplier 31. Arrays.hashCode
        // gives 0 for a null array, so keys that are equal always hash equally.
        int result = 17 * 31 + this.primary;
        result = result * 31 + this.secondary;
        result = result * 31 + this.tertiary;
        result = result * 31 + Arrays.hashCode(this.primaryValues);
        result = result * 31 + Arrays.hashCode(this.secondaryValues);
        return result;
    }

    public IntArrayKey(String name) {
        super(name);
    }
}
