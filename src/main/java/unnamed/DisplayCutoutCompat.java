/*
 * Wraps a platform DisplayCutout and delegates equality, hashing and text to it.
 */
package unnamed;

import android.view.DisplayCutout;

public final class DisplayCutoutCompat {
    public DisplayCutout a;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The check requires the exact same class, so a subclass instance is never equal. The
        // field a must be non-null here and in hashCode.
        if (other != null && DisplayCutoutCompat.class == other.getClass()) {
            DisplayCutoutCompat displayCutoutCompat = (DisplayCutoutCompat) other;
            return a.equals(displayCutoutCompat.a);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return a.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DisplayCutoutCompat{");
        sb.append(a);
        sb.append("}");
        return sb.toString();
    }
}
