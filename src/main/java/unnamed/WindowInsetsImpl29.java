/*
 * Adds gesture and tappable-element insets to the cutout-aware wrapper, reading them from the
 * platform WindowInsets. Each is converted to InsetsCompat on first request and cached in its own
 * field. Both constructors start with all three caches empty.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImpl29 extends WindowInsetsWithCutout {
    public InsetsCompat mandatorySystemGestureInsets;
    public InsetsCompat systemGestureInsets;
    public InsetsCompat tappableElementInsets;

    public WindowInsetsImpl29(InsetsResult insetsResult, WindowInsets windowInsets) {
        super(insetsResult, windowInsets);
        this.systemGestureInsets = null;
        this.mandatorySystemGestureInsets = null;
        this.tappableElementInsets = null;
    }

    public WindowInsetsImpl29(InsetsResult insetsResult, WindowInsetsImpl29 windowInsetsImpl29) {
        super(insetsResult, windowInsetsImpl29);
        this.systemGestureInsets = null;
        this.mandatorySystemGestureInsets = null;
        this.tappableElementInsets = null;
    }

    @Override
    public InsetsResult inset(int i, int i2, int i3, int i4) {
        // The platform insets do the shrinking. The result is wrapped through InsetsResult.create
        // with null as the first argument.
        return InsetsResult.create(null, this.platformInsets.inset(i, i2, i3, i4));
    }

    @Override
    public InsetsCompat getMandatorySystemGestureInsets() {
        // Once the cache holds a value, later calls return it without asking the platform again.
        // The other two getters follow the same pattern.
        if (this.mandatorySystemGestureInsets == null) {
            this.mandatorySystemGestureInsets = InsetsCompat.of(this.platformInsets.getMandatorySystemGestureInsets());
        }
        return this.mandatorySystemGestureInsets;
    }

    @Override
    public InsetsCompat getSystemGestureInsets() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = InsetsCompat.of(this.platformInsets.getSystemGestureInsets());
        }
        return this.systemGestureInsets;
    }

    @Override
    public InsetsCompat getTappableElementInsets() {
        if (this.tappableElementInsets == null) {
            this.tappableElementInsets = InsetsCompat.of(this.platformInsets.getTappableElementInsets());
        }
        return this.tappableElementInsets;
    }
}
