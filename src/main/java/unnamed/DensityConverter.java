/*
 * Converts between pixel, dp and sp values, given the display density and font scale that an
 * implementer supplies. dp and px scale linearly by getDensity(). sp conversions use the
 * FontScaleTables curve when the font scale is at least 1.03, and otherwise multiply or divide by
 * the font scale. Two-dimensional sizes travel as a long holding two float bit patterns, with the
 * first value in the high 32 bits, and 9205357640488583168L passes through unchanged.
 */
package unnamed;

public interface DensityConverter {
    default float pxToDpInt(int pxInt) {
        return pxInt / getDensity();
    }

    default float pxToDp(float pxValue) {
        return pxValue / getDensity();
    }

    default float dpToPx(float dpValue) {
        return getDensity() * dpValue;
    }

    /**
     * Either infinity returns Integer.MAX_VALUE; otherwise Math.round rounds half up, so 1.5dp at
     * density 3 gives 4.5 and then 5.
     */
    default int dpToRoundedPx(float dpValue) {
        float px = dpToPx(dpValue);
        if (Float.isInfinite(px)) {
            return 2147483647;
        }
        return Math.round(px);
    }

    default long dpToPxSize(long dpSize) {
        if (dpSize != 9205357640488583168L) {
            float pxX = dpToPx(
                    Float.intBitsToFloat((int)(dpSize >> 32))
            );
            float pxY = dpToPx(
                    Float.intBitsToFloat((int)(0xffffffffL & dpSize))
            );
            // floatToRawIntBits keeps the exact bits, and masking the low word stops a negative Y
            // from sign-extending over the X bits.
            return (long)Float.floatToRawIntBits(pxX) << 32 | (Float.floatToRawIntBits(pxY) & 0xffffffffL);
        }
        return 9205357640488583168L;
    }

    default float spToPx(long sp) {
        if (!UnitTypes.isEqual(UnitPacking.unitTypeOf(sp), 4294967296L)) {
            Exceptions.fail("Only Sp can convert to Px");
        }
        // spToPxValue gives the font-scaled value, which is then multiplied by the density: 10sp
        // at font scale 1.0 and density 2 gives 10 and then 20.
        return dpToPx(spToPxValue(sp));
    }

    default long pxToSp(float pxValue) {
        // Reads the scale table; the value is not used
        float[] scales = FontScaleTables.scales;
        // Use the scale curve when the font scale is at least 1.03
        if (getFontScale() >= 1.03F) {
            FontScaleCurve converter = FontScaleTables.forScale(getFontScale());
            // With no curve for this scale, falls back to px divided by the font scale.
            float sp = converter != null ? converter.pxToSp(pxValue) : pxValue / getFontScale();
            return Utils.packFloatPair(sp, 4294967296L);
        }
        // Linear conversion below that scale
        return Utils.packFloatPair(pxValue / getFontScale(), 4294967296L);
    }

    default long toDpSize(long sizeInPx) {
        if (sizeInPx != 9205357640488583168L) {
            float dpX = pxToDp(
                    Float.intBitsToFloat((int)(sizeInPx >> 32))
            );
            float dpY = pxToDp(
                    Float.intBitsToFloat((int)(0xffffffffL & sizeInPx))
            );
            return Checks.packDpSize(dpX, dpY);
        }
        return 9205357640488583168L;
    }

    default float spToPxValue(long sp) {
        if (!UnitTypes.isEqual(UnitPacking.unitTypeOf(sp), 4294967296L)) {
            Exceptions.fail("Only Sp can convert to Px");
        }
        // Reads the scale table; the value is not used
        float[] scales = FontScaleTables.scales;
        // Use the scale curve when the font scale is at least 1.03
        if (getFontScale() >= 1.03F) {
            FontScaleCurve converter = FontScaleTables.forScale(getFontScale());
            return (converter != null) ? converter.spToPx(UnitPacking.valueOfPacked(sp)) :
                    getFontScale() * UnitPacking.valueOfPacked(sp);
        }
        return getFontScale() * UnitPacking.valueOfPacked(sp);
    }

    /**
     * Converts px to dp first and then passes the result through pxToSp: 30px at density 2 and
     * font scale 1.0 gives 15dp and then 15sp.
     */
    default long pxToSpPacked(float size) {
        return pxToSp(pxToDp(size));
    }

    float getFontScale();

    float getDensity();
}
