/*
 * Insets layer that answers getInsets, getInsetsIgnoringVisibility and isVisible straight from the
 * platform WindowInsets, converting each type mask with TypeMasks.toPlatform and wrapping returned
 * insets with InsetsCompat.fromPlatform. CONSUMED wraps WindowInsets.CONSUMED with no compat
 * parent, and setRootView does nothing at this level.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsCompatImpl30 extends WindowInsetsCompatImpl29 {

    public static final InsetsResult CONSUMED = InsetsResult.wrap(null, WindowInsets.CONSUMED);

    public WindowInsetsCompatImpl30(InsetsResult insetsCompat, WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
    }

    public WindowInsetsCompatImpl30(InsetsResult insetsCompat, WindowInsetsCompatImpl30 previous) {
        super(insetsCompat, previous);
    }

    @Override
    public InsetsCompat getInsets(int typeMask) {
        return InsetsCompat.fromPlatform(platformInsets.getInsets(TypeMasks.toPlatform(typeMask)));
    }

    @Override
    public InsetsCompat getInsetsIgnoringVisibility(int typeMask) {
        return InsetsCompat.fromPlatform(platformInsets.getInsetsIgnoringVisibility(TypeMasks.toPlatform(typeMask)));
    }

    @Override
    public void setRootView(View rootView) {
    }

    @Override
    public boolean isVisible(int typeMask) {
        return platformInsets.isVisible(TypeMasks.toPlatform(typeMask));
    }

}
