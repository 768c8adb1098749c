/*
 * Span that applies a shadow with its radius, offsets and color to the paint each time Android
 * draws the spanned text.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class ShadowStyle extends CharacterStyle {
    public float dx;
    public float dy;
    public float radius;
    public int color;

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setShadowLayer(this.radius, this.dx, this.dy, this.color);
    }
}
