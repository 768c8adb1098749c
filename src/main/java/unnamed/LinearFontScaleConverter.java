/*
 * Converts sizes by a fixed font scale. b multiplies by fontScale and a divides by it, so a(b(x))
 * gives back x, up to rounding, for a non-zero scale.
 */
package unnamed;

public final class LinearFontScaleConverter implements dp1 {
    public float fontScale;

    @Override
    public final float a(float f) {
        // Example: with fontScale 2, a(12) is 6. A zero scale gives infinity, or NaN for a(0).
        return f / fontScale;
    }

    @Override
    public final float b(float f) {
        return f * fontScale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinearFontScaleConverter)) {
            return false;
        }
        LinearFontScaleConverter linearFontScaleConverter = (LinearFontScaleConverter) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches Float.hashCode.
        return Float.compare(this.fontScale, linearFontScaleConverter.fontScale) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.fontScale);
    }

    @Override
    public final String toString() {
        return StringUtils.appendValueAndSuffix(new StringBuilder("LinearFontScaleConverter(fontScale="), this.fontScale, ')');
    }
}
