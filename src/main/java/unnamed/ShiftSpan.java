/*
 * Text span that changes the paint in one of two ways, depending on mode. Mode 0 shifts the
 * baseline by the paint's ascent times scale; any other mode adds scale to the horizontal text
 * skew. Drawing and measuring apply the same change so that layout matches rendering.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class ShiftSpan extends MetricAffectingSpan {
    public float scale;
    public final int mode;

    public ShiftSpan(int mode) {
        super();
        this.mode = mode;
    }


    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (mode) {
            case 0: {
                // The ascent is negative, so a positive scale raises the text, and ceil rounds
                // toward zero. For example, ascent -21 with scale 0.5 gives -10.5, which becomes
                // -10.
                var shift = (int) (float) Math.ceil(textPaint.ascent() * this.scale);
                textPaint.baselineShift += shift;
                break;
            }
            default: {
                float skew = this.scale;
                float current = textPaint.getTextSkewX();
                textPaint.setTextSkewX(current + skew);
            }
        }
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        switch (mode) {
            case 0: {
                var shift = (int) (float) Math.ceil(textPaint.ascent() * this.scale);
                textPaint.baselineShift += shift;
                break;
            }
            default: {
                float skew = this.scale;
                float current = textPaint.getTextSkewX();
                textPaint.setTextSkewX(current + skew);
            }
        }
    }
}
