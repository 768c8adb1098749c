/*
 * Forces every line of the spanned text to one fixed height by rewriting ascent and descent in
 * chooseHeight. The extra or missing space is split between top and bottom by topRatio, or by the
 * font's own ascent share when it is -1. The result is cached from the first metrics seen and
 * reused for later lines. includeAscent and includeDescent decide whether the first and last lines
 * keep the font's own edges, and gravity picks other handling for text taller than the line.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class FontLineHeightSpan implements LineHeightSpan {
    public int cachedAscent;
    public int cachedBottom;
    public int cachedDescent;
    public int cachedTop;
    public final int endOffset;
    public final int gravity;
    public final float lineHeight;
    public final boolean includeAscent;
    public final boolean includeDescent;
    public final float topRatio;
    public int ascentAdjust;
    public int descentAdjust;

    public FontLineHeightSpan(float lineHeight, int endOffset, boolean includeAscent, boolean includeDescent, float topRatio, int gravity) {
        cachedAscent = Integer.MIN_VALUE;
        cachedTop = Integer.MIN_VALUE;
        cachedDescent = Integer.MIN_VALUE;
        cachedBottom = Integer.MIN_VALUE;
        this.lineHeight = lineHeight;
        this.endOffset = endOffset;
        this.includeAscent = includeAscent;
        this.includeDescent = includeDescent;
        this.topRatio = topRatio;
        this.gravity = gravity;
        // topRatio must lie in [0, 1] or be exactly -1; any other value passes a message to
        // Errors.fail.
        if (0.0f <= topRatio && topRatio <= 1.0f || topRatio == -1.0f) {
            return;
        }
        Errors.fail("topRatio should be in [0..1] range or -1");
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        int originDescent = fm.descent;
        int originAscent = fm.ascent;
        // Metrics with zero or negative height are left untouched.
        if (originDescent - originAscent > 0) {
            boolean isFirstLine = start == 0;
            boolean isLastLine = end == endOffset;
            int gravity = this.gravity;
            // When the text is one line that keeps both of the font's edges, and gravity is not 2,
            // the metrics stay as they are.
            boolean ascent = includeAscent && isFirstLine && includeDescent && isLastLine && gravity != 2;
            if (!ascent) {
                // The computation runs once per span instance and depends on the first metrics
                // passed in.
                if (cachedAscent == Integer.MIN_VALUE) {
                    // The target height is rounded up, so 40.2 becomes 41.
                    int requiredLineHeight = (int) (float) Math.ceil(this.lineHeight);
                    int requiredRemainingSpace = requiredLineHeight - (originDescent - originAscent);
                    // Gravity 1 with no spare space keeps the font's own metrics.
                    if (gravity != 1 || requiredRemainingSpace > 0) {
                        float topRatio = this.topRatio;
                        if (topRatio == -1) {
                            topRatio = Math.abs((float) fm.ascent) / (fm.descent - fm.ascent);
                        }
                        // Example: line height 40, ascent -20, descent 5 and topRatio 0.5 give 15
                        // spare pixels and ceil(7.5) = 8 below, so cachedDescent is 13 and
                        // cachedTop is -27. With line height 20 the space is -5, and ceil(-2.5) =
                        // -2 gives descent 3 and top -17.
                        int i2 = (int) (float) (requiredRemainingSpace <= 0 ? Math.ceil(requiredRemainingSpace * topRatio) : Math.ceil((1.0f - topRatio) * requiredRemainingSpace));
                        cachedDescent = i2 + fm.descent;
                        cachedTop = cachedDescent - requiredLineHeight;
                        if (gravity == 0 || requiredRemainingSpace >= 0) {
                            cachedAscent = includeAscent ? fm.ascent : cachedTop;
                            cachedBottom = includeDescent ? fm.descent : cachedDescent;
                            // The adjusts record how far the first line's ascent and the last
                            // line's descent moved from the font's values.
                            ascentAdjust = fm.ascent - cachedAscent;
                            descentAdjust = cachedBottom - fm.descent;
                        } else if (gravity == 2) {
                            // Gravity 2 with text taller than the line: an included edge takes the
                            // tighter value and an excluded one the looser, with no adjust
                            // recorded.
                            cachedAscent = includeAscent ? Math.max(fm.ascent, cachedTop) : Math.min(fm.ascent, cachedTop);
                            cachedBottom = includeDescent ? Math.min(fm.descent, cachedDescent) : Math.max(fm.descent, cachedDescent);
                            ascentAdjust = descentAdjust = 0;
                        }
                    } else {
                        cachedTop = fm.ascent;
                        cachedDescent = fm.descent;
                        cachedAscent = cachedTop;
                        cachedBottom = cachedDescent;
                        ascentAdjust = 0;
                        descentAdjust = 0;
                    }
                }
                // The first line gets cachedAscent and other lines cachedTop; the last line gets
                // cachedBottom and other lines cachedDescent.
                fm.ascent = isFirstLine ? cachedAscent : cachedTop;
                fm.descent = isLastLine ? cachedBottom : cachedDescent;
            }
        }
    }
}
