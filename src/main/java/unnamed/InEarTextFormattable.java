/*
 * SealTestEvent value type with no fields. All instances are equal to each other, and the hash is
 * the seal_test_modal_in_ear_text string resource id.
 */
package unnamed;

import com.apple.bnd.R;

public final class InEarTextFormattable extends SealTestEvent {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is decided by type alone, since there is no state to compare.
        if (!(other instanceof InEarTextFormattable)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(R.string.seal_test_modal_in_ear_text);
    }

    @Override
    public final String toString() {
        return "Formattable(resId=2131952753)";
    }
}
