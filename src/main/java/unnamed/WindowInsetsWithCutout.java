/*
 * Extends Impl21 with display-cutout handling: a() consumes the cutout through c, h() returns c's
 * cutout wrapped in a DisplayCutoutCompat or null, and equality compares c, g and h.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.lang.invoke.VarHandle;
import java.util.Objects;

public class WindowInsetsWithCutout extends Impl21 {

    public WindowInsetsWithCutout(InsetsResult insetsResult, WindowInsets insets) {
        super(insetsResult, insets);
    }

    public WindowInsetsWithCutout(InsetsResult insetsResult, WindowInsetsWithCutout insets) {
        super(insetsResult, insets);
    }

    @Override
    public InsetsResult a() {
        // Builds a new InsetsResult from c.consumeDisplayCutout(), with null as the first
        // argument.
        return InsetsResult.of(null, c.consumeDisplayCutout());
    }

    @Override
    public DisplayCutoutCompat h() {
        DisplayCutout cutout = c.getDisplayCutout();
        // Null comes back when c reports no cutout.
        if (cutout == null) {
            return null;
        }
        DisplayCutoutCompat compat = new DisplayCutoutCompat();
        compat.a = cutout;
        // Keeps the store to compat.a ahead of any later store that publishes compat.
        VarHandle.storeStoreFence();
        return compat;
    }

    /**
     * Hashes only c; equals also requires equal c, so objects that are equal always share a hash.
     */
    @Override
    public int hashCode() {
        return c.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only WindowInsetsWithCutout instances can compare equal.
        if (!(o instanceof WindowInsetsWithCutout)) return false;
        WindowInsetsWithCutout other = (WindowInsetsWithCutout) o;
        return Objects.equals(c, other.c)
                && Objects.equals(g, other.g)
                && K(h, other.h);
    }
}
