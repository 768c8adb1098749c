/*
 * Converts packed colours between two ColorSpace2 instances through an intermediate x, y, z
 * triple. The first constructor swaps each side whose model matches the fixed model constant for
 * its ChromaticAdaptation.adapt form, and uses those as connectors. For rendering intent 3 with
 * exactly one such side, it also precomputes per-channel scale factors. transform unpacks the
 * source channels, converts them, applies any scale and lets the destination connector pack the
 * result.
 */
package unnamed;

public class ColorSpaceTransform {
    public final ColorSpace2 transformDestination;
    public final ColorSpace2 source;
    public final ColorSpace2 destination;
    public final float[] channelScale;

    public ColorSpaceTransform(ColorSpace2 source, ColorSpace2 destination,
                               int renderingIntent) {
        ColorSpace2 sourceConnector = ColorModels.matches(source.model, 12884901888L) ? ChromaticAdaptation.adapt(source) : source;
        ColorSpace2 destinationConnector = ColorModels.matches(destination.model, 12884901888L) ? ChromaticAdaptation.adapt(destination) : destination;
        float[] referenceWhite = ChromaticAdaptation.REFERENCE_WHITE;
        float[] channelScale;

        // With intent 3, channels are rescaled by the ratio of the white points when exactly one side is RGB.
        if (renderingIntent == 3) {
            boolean srcIsRgb = ColorModels.matches(source.model, 12884901888L);
            boolean dstIsRgb = ColorModels.matches(destination.model, 12884901888L);
            // This is an exclusive-or on the two matches, and the matching side is the one cast to
            // RgbColorSpace. Example: source white (2, 1, 4) against a reference white of (1, 1,
            // 2) gives scales (2, 1, 2).
            if ((!srcIsRgb || !dstIsRgb) && (srcIsRgb || dstIsRgb)) {
                WhiteReference whitePoint = ((RgbColorSpace) (!srcIsRgb ? destination : source)).whitePoint;
                float[] sourceWhite = srcIsRgb ? whitePoint.toXyz() : referenceWhite;
                float[] destinationWhite = dstIsRgb ? whitePoint.toXyz() : referenceWhite;
                channelScale = new float[]{sourceWhite[0] / destinationWhite[0],
                        sourceWhite[1] / destinationWhite[1], sourceWhite[2]
                        / destinationWhite[2]};
            } else {
                channelScale = null;
            }
        } else {
            channelScale = null;
        }
        // The unadapted destination is kept apart from the connector, and both are handed to
        // xyzaToColor.
        this.transformDestination = destination;
        this.source = sourceConnector;
        this.destination = destinationConnector;
        this.channelScale = channelScale;
    }

    public long transform(long rgba) {
        final float srcR = ColorValue.getRed(rgba);
        final float srcG = ColorValue.getGreen(rgba);
        final float srcB = ColorValue.getBlue(rgba);
        final float alpha = ColorValue.getAlpha(rgba);
        ColorSpace2 space = this.source;
        // toXy packs two floats in one long: x in the high 32 bits and y in the low 32, decoded
        // bit-for-bit below.
        long xy = space.toXy(srcR, srcG, srcB);
        int bits = (int) (xy >> 32);
        float x = Float.intBitsToFloat(bits);
        bits = (int) (xy & 0xffffffffL);
        float y = Float.intBitsToFloat(bits);
        float z = space.toZ(srcR, srcG, srcB);
        float[] scale = this.channelScale;
        // A null scale, which is the case for any intent other than 3, leaves x, y and z
        // unchanged.
        if (scale != null) {
            x *= scale[0];
            y *= scale[1];
            z *= scale[2];
        }
        return this.destination.xyzaToColor(x, y, z, alpha, this.transformDestination);
    }

    /**
     * Stores the given parts as they are, with no adaptation and no scale computation.
     */
    public ColorSpaceTransform(ColorSpace2 transformDestination, ColorSpace2 source, ColorSpace2 destination, float[] channelScale) {
        this.transformDestination = transformDestination;
        this.source = source;
        this.destination = destination;
        this.channelScale = channelScale;
    }
}
