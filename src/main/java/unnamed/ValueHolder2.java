/*
 * Wraps a Token, with equality delegated to the token's equals and the hash taken from the token's
 * flags.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class ValueHolder2 {
    public Token value;

    static {
        new SparseBooleanArray();
        Assertions.checkState(!false);
        BrowserConstants.keyFor(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueHolder2)) {
            return false;
        }
        // Throws NullPointerException if this holder's value is null.
        return this.value.equals(((ValueHolder2) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.flags.hashCode();
    }
}
