/*
 * Immutable pairing of a ShaderBrush2 with an alpha, exposed through TimedSource. getSnapshot
 * returns the brush, getFraction returns the alpha, and getTimeMillis returns the constant
 * ColorValue.Unspecified. Equality and hashing cover both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BrushStyle implements TimedSource {

    public final ShaderBrush2 brush;
    public final float alpha;

    public BrushStyle(ShaderBrush2 brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
    }

    @Override
    public long getTimeMillis() {
        return ColorValue.Unspecified;
    }

    @Override
    public float getFraction() {
        return alpha;
    }

    @Override
    public Brush getSnapshot() {
        return brush;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BrushStyle == false) {
            return false;
        }
        BrushStyle casted = (BrushStyle) o;
        if (!Intrinsics.areEqual(brush, casted.brush))
            return false;
        // Float.compare is used instead of == so that two NaN alphas count as equal and 0.0f and
        // -0.0f do not, which agrees with Float.hashCode.
        return Float.compare(alpha, casted.alpha) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * brush.hashCode() + Float.hashCode(this.alpha);
    }

    @Override
    public String toString() {
        return StringUtils.appendAndToString(new StringBuilder("BrushStyle(value=").append(brush).append(", alpha="), alpha, ')');
    }
}
