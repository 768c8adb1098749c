/*
 * Sets a NestedScrollView's frame content velocity. If the call cannot be linked at runtime, the
 * LinkageError is swallowed and the view is left unchanged.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public abstract class NestedScrollCompat {
    public static void setVelocitySafe(NestedScrollView nestedScrollView, float velocity) {
        try {
            nestedScrollView.setFrameContentVelocity(velocity);
        } catch (LinkageError ignored) {
        }
    }
}
