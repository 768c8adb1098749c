/*
 * Span that applies a letter spacing given in absolute units. It divides by text size times
 * horizontal scale to get the em-based value TextPaint takes, for both drawing and measuring. For
 * example, spacing 2 with size 20 and scale 1 sets 0.1. When the product is zero, the paint is
 * left unchanged so that no division by zero happens.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
    public float letterSpacing;

    @Override
    public void updateDrawState(TextPaint textPaint) {
        float f = textPaint.getTextSize() * textPaint.getTextScaleX();
        if (f == 0.0f) {
            return;
        }
        textPaint.setLetterSpacing(this.letterSpacing / f);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        float f = textPaint.getTextSize() * textPaint.getTextScaleX();
        if (f == 0.0f) {
            return;
        }
        textPaint.setLetterSpacing(this.letterSpacing / f);
    }
}
