/*
 * Builds one shared set of color-appearance viewing conditions in a static initializer and
 * publishes it as STANDARD. The white point goes through a 3x3 adaptation matrix to give three
 * channel responses. From these, the initializer derives a clamped degree of adaptation,
 * per-channel discount factors, a luminance adaptation factor, background terms and the achromatic
 * response of the white.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class ViewingConditions {
    public static final ViewingConditions STANDARD;
    public float adaptedBrightness;
    public float backgroundFactor;
    public float chromaticInduction;
    public float chromaticity;
    public float discountFactor;
    public float fourthRootLuminance;
    public float luminance;
    public float luminanceLevel;
    public float saturation;
    public float[] whitePoint;

    static {
        float[] white = CamConstants.WHITE_POINT;
        float adaptingLuminance = (float) (CamConstants.backgroundLuminance() * 63.66197723675813 / 100.0);
        float[][] matrix = CamConstants.ADAPTATION_MATRIX;
        float whiteX = white[0];
        float[] row0 = matrix[0];
        // Each channel is the dot product of one matrix row with the white point, e.g. redWhite =
        // row0[0]*X + row0[1]*Y + row0[2]*Z.
        float redPartial = row0[0] * whiteX;
        float whiteY = white[1];
        float redPartial2 = row0[1] * whiteY + redPartial;
        float whiteZ = white[2];
        float redWhite = row0[2] * whiteZ + redPartial2;
        float[] row1 = matrix[1];
        float greenPartial = row1[0] * whiteX;
        float greenPartial2 = row1[1] * whiteY + greenPartial;
        float greenWhite = row1[2] * whiteZ + greenPartial2;
        float[] row2 = matrix[2];
        float bluePartial = whiteX * row2[0];
        float bluePartial2 = whiteY * row2[1] + bluePartial;
        float blueWhite = whiteZ * row2[2] + bluePartial2;
        float degree = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double degreeValue = degree;
        // clamp the degree of adaptation to [0, 1]
        if (degreeValue > 1.0) {
            degree = 1.0F;
        } else if (degreeValue < 0.0) {
            degree = 0.0F;
        }
        // Blends between full discounting (100 / channel) and none (1) by degree; e.g. redWhite 95
        // with degree 0.5 gives 100/95*0.5 + 0.5, about 1.026.
        float redDiscount = 100.0F / redWhite * degree + 1.0F - degree;
        float greenDiscount = 100.0F / greenWhite * degree + 1.0F - degree;
        float blueDiscount = 100.0F / blueWhite * degree + 1.0F - degree;
        float[] discounts = {redDiscount, greenDiscount, blueDiscount};
        // k shrinks as adapting luminance grows, so fl shifts from the cube-root term toward the
        // plain luminance; e.g. adapting luminance 10 gives k = 1/51 and k4 about 1.5e-7.
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float k4Complement = 1.0F - k4;
        float fl = 0.1F * k4Complement * k4Complement * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
        // n is background luminance relative to the white's second component, and z and nbb both
        // come from it; e.g. n 0.2 gives z about 1.927 and nbb about 1.000.
        float n = CamConstants.backgroundLuminance() / white[1];
        double nValue = n;
        float z = (float) Math.sqrt(nValue) + 1.48F;
        float nbb = 0.725F / (float) Math.pow(nValue, 0.2);
        float[] adaptedFactors = {(float) Math.pow(discounts[0] * fl * redWhite / 100.0, 0.42),
                (float) Math.pow(discounts[1] * fl * greenWhite / 100.0, 0.42), (float) Math.pow(discounts[2] * fl * blueWhite / 100.0, 0.42)};
        float redFactor = adaptedFactors[0];
        float greenFactor = adaptedFactors[1];
        float blueFactor = adaptedFactors[2];
        // Compresses each response with x * 400 / (x + 27.13), so x = 1 gives about 14.22.
        float[] adapted = {redFactor * 400.0F / (redFactor + 27.13F), greenFactor * 400.0F / (greenFactor + 27.13F), 400.0F * blueFactor / (blueFactor + 27.13F)};
        float redGreenSum = adapted[0] * 2.0F + adapted[1];
        // Weights the compressed responses 2 : 1 : 0.05 and scales the sum by nbb.
        float aw = (adapted[2] * 0.05F + redGreenSum) * nbb;
        float flRoot = (float) Math.pow(fl, 0.25);
        ViewingConditions conditions = new ViewingConditions();
        conditions.luminanceLevel = n;
        conditions.adaptedBrightness = aw;
        conditions.chromaticity = nbb;
        // chromaticity and chromaticInduction both receive nbb, and whitePoint receives the
        // discount array rather than the white itself.
        conditions.chromaticInduction = nbb;
        conditions.discountFactor = 0.69F;
        conditions.saturation = 1.0F;
        conditions.whitePoint = discounts;
        conditions.luminance = fl;
        conditions.fourthRootLuminance = flRoot;
        conditions.backgroundFactor = z;
        // Orders all field stores before STANDARD is published, so readers see a fully built
        // instance.
        VarHandle.storeStoreFence();
        STANDARD = conditions;
    }
}
