/*
 * setCornerRadius passes the value to MaterialButton.c and getCornerRadius returns
 * MaterialButton.b, each after casting the target to MaterialButton.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;

public final class CornerRadiusProperty2
extends yo5 {
    @Override
    public final void setCornerRadius(ShapeTarget target, float f) {
        MaterialButton.c((MaterialButton)target, f);
    }

    @Override
    public final float getCornerRadius(ShapeTarget target) {
        MaterialButton button = (MaterialButton)target;
        return MaterialButton.b(button);
    }
}
