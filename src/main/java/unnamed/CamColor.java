/*
 * Converts between sRGB ARGB integers and a colour-appearance record of hue, chroma and lightness,
 * using the CAM16 formulas. fromArgb runs the forward chain: linearise, XYZ, cone responses,
 * white-point adaptation, compression, opponent axes. fromJch builds the same record straight from
 * given values. toArgb inverts the chain with caller-supplied ViewingConditions and hands the
 * resulting XYZ to XyzConverter. Both factories read only ViewingConditions.DEFAULT_CONDITIONS.
 */
package unnamed;

import android.graphics.Color;

public final class CamColor {

    public final float hue;
    public final float chroma;
    public final float lightness;
    /**
     * Both factories fill this with 1.7·J/(1+0.007·J) of the lightness, which maps J=0 to 0 and
     * J=100 to 100.
     */
    public final float saturation;
    /**
     * astar and bstar are the cosine and sine projections of a log-compressed colourfulness onto
     * the hue angle; chroma 0 gives 0 for both.
     */
    public final float astar;
    public final float bstar;

    public CamColor(float hue, float chroma, float lightness, float saturation, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.saturation = saturation;
        this.astar = astar;
        this.bstar = bstar;
    }

    public static CamColor fromArgb(int argb) {
        ViewingConditions vc = ViewingConditions.DEFAULT_CONDITIONS;
        float lr = CamConstants.linearize(Color.red(argb));
        float lg = CamConstants.linearize(Color.green(argb));
        float lb = CamConstants.linearize(Color.blue(argb));

        float[][] mat = CamConstants.RGB_TO_XYZ;
        float x = mat[0][0] * lr + mat[0][1] * lg + mat[0][2] * lb;
        float y = mat[1][0] * lr + mat[1][1] * lg + mat[1][2] * lb;
        float z = mat[2][0] * lr + mat[2][1] * lg + mat[2][2] * lb;

        float[][] coneMat = CamConstants.XYZ_TO_CONE;
        float rc = coneMat[0][0] * x + coneMat[0][1] * y + coneMat[0][2] * z;
        float gc = coneMat[1][0] * x + coneMat[1][1] * y + coneMat[1][2] * z;
        float bc = coneMat[2][0] * x + coneMat[2][1] * y + coneMat[2][2] * z;

        float[] wp = vc.whitePoint;
        float fln = vc.fourthRootLuminance;
        float df = vc.discountFactor;
        float ab = vc.adaptedBrightness;
        float lum = vc.luminance;

        float rd = wp[0] * rc;
        float gd = wp[1] * gc;
        float bd = wp[2] * bc;

        // Compression works on the magnitude and signum restores the sign, so negative cone
        // responses stay finite instead of becoming NaN from a fractional power.
        float r1 = (float) Math.pow(Math.abs(rd) * lum / 100.0, 0.42);
        float g1 = (float) Math.pow(Math.abs(gd) * lum / 100.0, 0.42);
        float b1 = (float) Math.pow(Math.abs(bd) * lum / 100.0, 0.42);

        float ra1 = (400.0F * Math.signum(rd) * r1) / (r1 + 27.13F);
        float ga1 = (400.0F * Math.signum(gd) * g1) / (g1 + 27.13F);
        float ba1 = (400.0F * Math.signum(bd) * b1) / (b1 + 27.13F);

        float a = ((float) (ra1 * 11.0 + ga1 * -12.0 + ba1)) / 11.0F;
        float b2 = ((float) (ra1 + ga1 - ba1 * 2.0)) / 9.0F;
        float u = (20.0F * ra1 + 20.0F * ga1 + 21.0F * ba1) / 20.0F;
        float p2 = (40.0F * ra1 + 20.0F * ga1 + ba1) / 20.0F;

        // Hue in degrees, wrapped to [0, 360); e.g. atan2 of -π/2 gives -90, stored as 270.
        float atan = (float) Math.atan2(b2, a);
        float h = (180.0F * atan) / 3.1415927F;
        if (h < 0.0F) h = h + 360.0F;
        else if (h >= 360.0F) h = h - 360.0F;

        float h_rad = (3.1415927F * h) / 180.0F;
        float lightness = (float) Math.pow(p2 * vc.chromaticity / ab, vc.backgroundFactor * df) * 100.0F;
        Math.sqrt(lightness / 100.0F);
        // Hues below 20.14 are shifted by 360 before the eccentricity term; because cosine has a
        // 360-degree period, the value does not change.
        float et_input = (float) (h < 20.14 ? h + 360.0F : h);
        double et_rad = et_input * Math.PI / 180.0 + 2.0;
        // Eccentricity factor; with cos between -1 and 1 it ranges from 0.7 to 1.2.
        float et = 0.25F * (float) (Math.cos(et_rad) + 3.8);

        float p1 = (et * 3846.1538F * vc.saturation * vc.chromaticInduction) * (float) Math.sqrt(a * a + b2 * b2) / (u + 0.305F);
        float alpha = (float) Math.pow(p1, 0.9) * (float) Math.pow(1.64 - Math.pow(0.29, vc.luminanceLevel), 0.73);
        // Chroma is alpha scaled by the square root of relative lightness; e.g. lightness 25
        // halves alpha.
        float chroma = alpha * (float) Math.sqrt(lightness / 100.0);
        Math.sqrt(alpha * df / (ab + 4.0F));
        // Log compression of chroma; 43.85965 is 1/0.0228, and chroma 0 gives log(1)=0.
        float jstar = (float) Math.log(fln * chroma * 0.0228F + 1.0F) * 43.85965F;

        float a_lab = (float) Math.cos(h_rad) * jstar;
        float b_lab = (float) Math.sin((double) h_rad) * jstar;
        float brightness = (1.7F * lightness) / (1.0F + 0.007F * lightness);

        return new CamColor(h, chroma, lightness, brightness, a_lab, b_lab);
    }

    /**
     * Builds a record from the given lightness J, chroma C and hue in degrees without an RGB round
     * trip; the hue is stored as given, with no wrapping into [0, 360).
     */
    public static CamColor fromJch(float lightness, float chroma, float hue) {
        ViewingConditions vc = ViewingConditions.DEFAULT_CONDITIONS;
        float df = vc.discountFactor;
        float jstar2 = (float) Math.sqrt(lightness / 100.0);
        float m = vc.fourthRootLuminance * chroma;
        Math.sqrt(chroma / jstar2 * df / (vc.adaptedBrightness + 4.0F));
        float mstar = (float) Math.log(0.0228 * m + 1.0) * 43.85965F;

        float hRad = (3.1415927F * hue) / 180.0F;
        float astar = mstar * (float) Math.cos(hRad);
        float bstar = mstar * (float) Math.sin(hRad);

        float brightness = (1.7F * lightness) / (1.0F + 0.007F * lightness);

        return new CamColor(hue, chroma, lightness, brightness, astar, bstar);
    }

    public final int toArgb(ViewingConditions lg) {
        // Recovers alpha as chroma divided by √(J/100); zero chroma or lightness short-circuits to
        // 0, which avoids dividing by √0.
        float args = this.chroma != 0.0F && this.lightness != 0.0F
                ? this.chroma / (float) Math.sqrt(this.lightness / 100.0)
                : 0.0F;

        // Inverts alpha = t^0.9 · (1.64 − 0.29^n)^0.73 to recover t, hence the exponent 1/0.9.
        float p1 = (float) Math.pow(args / Math.pow(1.64 - Math.pow(0.29, lg.luminanceLevel), 0.73), 1.1111111111111112);

        float hueRad = (3.1415927F * this.hue) / 180.0F;
        float et = 0.25F * (float) (Math.cos(hueRad + 2.0) + 3.8);

        // Recovers the achromatic response by inverting the lightness power; J=100 gives exactly
        // adaptedBrightness.
        float p2 = lg.adaptedBrightness * (float) Math.pow(this.lightness / 100.0, 1.0 / (double) lg.discountFactor / (double) lg.backgroundFactor);
        float p3 = (et * 3846.1538F * lg.saturation) * lg.chromaticInduction;
        float p4 = p2 / lg.chromaticity;

        float sinH = (float) Math.sin(hueRad);
        float cosH = (float) Math.cos(hueRad);

        float p6 = p4 + 0.305F;
        // Solves for the opponent magnitude; when t is 0 the numerator is 0, so a and b are 0 and
        // the colour is neutral.
        float p5 = p6 * 23.0F * p1 / (p1 * 108.0F * sinH + (11.0F * p1 * cosH + p3 * 23.0F));

        float a = cosH * p5;
        float b = p5 * sinH;

        // Fixed linear combinations map the achromatic and opponent values back to adapted cone
        // responses.
        float rAChu = ((460.0F * p4) + (451.0F * a) + (288.0F * b)) / 1403.0F;
        float gAChu = ((460.0F * p4) - (891.0F * a) - (261.0F * b)) / 1403.0F;
        float bAChu = (((460.0F * p4) - (220.0F * a)) - (6300.0F * b)) / 1403.0F;

        // Undoes the compression. The max clamps the negative quotient that arises when a response
        // exceeds 400 in magnitude, and 2.38095 is 1/0.42.
        float pow1 = (float) Math.max(0.0, (27.13 * Math.abs(rAChu)) / (400.0 - Math.abs(rAChu)));
        float rAChu2 = Math.signum(rAChu) * (100.0F / lg.luminance) * (float) Math.pow(pow1, 2.380952380952381);

        float pow2 = (float) Math.max(0.0, (27.13 * Math.abs(gAChu)) / (400.0 - Math.abs(gAChu)));
        float gAChu2 = Math.signum(gAChu) * (100.0F / lg.luminance) * (float) Math.pow(pow2, 2.380952380952381);

        float pow3 = (float) Math.max(0.0, (27.13 * Math.abs(bAChu)) / (400.0 - Math.abs(bAChu)));
        float bAChu2 = Math.signum(bAChu) * (100.0F / lg.luminance) * (float) Math.pow(pow3, 2.380952380952381);

        float rScaled = rAChu2 / lg.whitePoint[0];
        float gScaled = gAChu2 / lg.whitePoint[1];
        float bScaled = bAChu2 / lg.whitePoint[2];

        float[][] mat = CamConstants.CONE_TO_XYZ;
        float x = mat[0][0] * rScaled + mat[0][1] * gScaled + mat[0][2] * bScaled;
        float y = mat[1][0] * rScaled + mat[1][1] * gScaled + mat[1][2] * bScaled;
        float z = mat[2][0] * rScaled + mat[2][1] * gScaled + mat[2][2] * bScaled;

        return XyzConverter.toArgb(x, y, z);
    }
}
