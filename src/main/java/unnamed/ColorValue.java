/*
 * Packs a color into one long, where the low 6 bits index ColorSpaces.SPACES and choose how the
 * rest is laid out. Index 0 holds 8-bit alpha, red, green and blue from the top byte down. Any
 * other index holds red, green and blue as half floats in bits 48..63, 32..47 and 16..31, and
 * alpha as a 10-bit field at bits 6..15. The static methods work on raw longs, while box wraps one
 * for equality, hashing and printing.
 */
package unnamed;

public final class ColorValue {
    public static final long Black;
    public static final long Blue;
    public static final long Red;
    public static final long Transparent;
    public static final long Unspecified;
    public static final long White;
    /**
     * Raw packed bits; equals and hashCode use nothing else.
     */
    public long packedValue;

    static {
        Black = ViewFinder.fromArgb(4278190080L);
        ViewFinder.fromArgb(4282664004L);
        ViewFinder.fromArgb(4287137928L);
        ViewFinder.fromArgb(4291611852L);
        White = ViewFinder.fromArgb(4294967295L);
        Red = ViewFinder.fromArgb(4294901760L);
        ViewFinder.fromArgb(4278255360L);
        Blue = ViewFinder.fromArgb(4278190335L);
        ViewFinder.fromArgb(4294967040L);
        ViewFinder.fromArgb(4278255615L);
        ViewFinder.fromArgb(4294902015L);
        Transparent = ViewFinder.fromBits(0);
        Unspecified = ViewFinder.pack(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaces.UNSPECIFIED);
    }

    public static final ColorValue box(long j) {
        ColorValue colorValue = new ColorValue();
        colorValue.packedValue = j;
        return colorValue;
    }

    public static final long convert(long j, ColorSpace2 colorSpace2) {
        ColorSpace2 colorSpace22 = getColorSpace(j);
        int sourceId = colorSpace22.id;
        int destinationId = colorSpace2.id;
        ColorSpaceTransform colorSpaceTransform;
        // A negative id would set high bits of the packed key, so those pairs get a new transform
        // on each call and skip the cache.
        if ((sourceId | destinationId) < 0) {
            colorSpaceTransform = Brush.createTransform(colorSpace22, colorSpace2);
        } else {
            IntKeyCache cache = ColorTransformCacheHolder.cache;
            // Source 1 and destination 2 give key 1 | 2 << 6 = 129; keys stay distinct while ids
            // fit in 6 bits.
            int id = sourceId | destinationId << 6;
            Object obj = cache.get(id);
            if (obj == null) {
                obj = Brush.createTransform(colorSpace22, colorSpace2);
                cache.put(id, obj);
            }
            colorSpaceTransform = (ColorSpaceTransform) obj;
        }
        return colorSpaceTransform.transform(j);
    }

    /**
     * Replaces alpha with f and keeps red, green, blue and the space, re-packing the decoded float
     * components.
     */
    public static long copy(float f, long j) {
        return ViewFinder.pack(getRed(j), getGreen(j), getBlue(j), f, getColorSpace(j));
    }

    /**
     * Compares raw bits, so one visible color held in two different spaces is unequal.
     */
    public static final boolean equalsImpl(long j, long j2) {
        return j == j2;
    }

    public static final float getAlpha(long j) {
        float unsigned;
        float f;
        // For index 0, alpha is the top byte over 255, so 255 gives 1.0; otherwise it is the
        // 10-bit field over 1023, so 512 gives about 0.5.
        if ((j & 63) == 0) {
            unsigned = (float) ChangeCounter.toUnsigned((j >>> 56) & 255);
            f = 255.0f;
        } else {
            unsigned = (float) ChangeCounter.toUnsigned((j >>> 6) & 0x3ffL);
            f = 1023.0f;
        }
        return unsigned / f;
    }

    public static final float getBlue(long j) {
        if ((j & 63) == 0) {
            return (float) ChangeCounter.toUnsigned((j >>> 32) & 255) / 255.0f;
        }
        // Decode the half-precision float stored in bits 16..31
        short half = (short) (int) ((j >>> 16) & 0xffffL);
        // Sign stays at bit 15, so shifting it left by 16 lands it on float bit 31.
        int sign = 0x8000 & half;
        int exponent = ((0xffff & half) >>> 10) & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        // A zero exponent with a zero mantissa gives a signed zero; a non-zero mantissa is a
        // subnormal half, built by subtracting an offset and negated when the sign is set.
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloatUtils.denormalOffset;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            // Exponent 31 is infinity or NaN and maps to exponent 255, and a NaN also gets bit 22
            // set; other exponents rebias from 15 to 127, so half 1.0 (exponent 15, mantissa 0)
            // becomes exponent 127, which is float 1.0.
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    /**
     * Every index from 0 to 63 needs an entry in SPACES, or this lookup throws.
     */
    public static final ColorSpace2 getColorSpace(long j) {
        float[] lookup = ColorSpaces.LOOKUP;
        return ColorSpaces.SPACES[(int) (j & 63)];
    }

    public static final float getGreen(long j) {
        if ((j & 63) == 0) {
            // In the 8-bit layout green is bits 40..47; as a half it is bits 32..47, decoded the
            // same way as in getBlue.
            return (float) ChangeCounter.toUnsigned((j >>> 40) & 255) / 255.0f;
        }
        // Decode the half-precision float stored in bits 32..47
        short half = (short) (int) ((j >>> 32) & 0xffffL);
        int sign = 0x8000 & half;
        int exponent = ((0xffff & half) >>> 10) & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloatUtils.denormalOffset;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    public static final float getRed(long j) {
        if ((j & 63) == 0) {
            // In the 8-bit layout red is bits 48..55; as a half it is the top 16 bits.
            return (float) ChangeCounter.toUnsigned((j >>> 48) & 255) / 255.0f;
        }
        // Decode the half-precision float stored in bits 48..63
        short half = (short) (int) ((j >>> 48) & 0xffffL);
        int sign = 0x8000 & half;
        int exponent = ((0xffff & half) >>> 10) & 0x1f;
        int mantissa = half & 0x3ff;
        int bits;
        if (exponent == 0) {
            if (mantissa != 0) {
                float denormal = Float.intBitsToFloat(mantissa + 1056964608) - HalfFloatUtils.denormalOffset;
                if (sign == 0) {
                    return denormal;
                }
                return -denormal;
            }
            exponent = 0;
            bits = 0;
        } else {
            bits = mantissa << 13;
            if (exponent == 31) {
                exponent = 255;
                if (bits != 0) {
                    bits |= 0x400000;
                }
            } else {
                exponent += 112;
            }
        }
        return Float.intBitsToFloat(exponent << 23 | sign << 16 | bits);
    }

    public static String toString_impl(long j) {
        return "Color(" + getRed(j) + ", " + getGreen(j) + ", " + getBlue(j) + ", " + getAlpha(j) + ", " + getColorSpace(j).name + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        long value = this.packedValue;
        return obj instanceof ColorValue && value == ((ColorValue) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return toString_impl(this.packedValue);
    }
}
