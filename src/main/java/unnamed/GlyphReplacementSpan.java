/*
 * Draws one glyph from a GlyphRepository in place of a run of text. getSize reads the glyph's
 * stored height and width from a FlatTable, derives a scale from the current font height and
 * returns the scaled width. draw paints an optional background, then the glyph's two chars in the
 * repository typeface, using the scaledWidth that getSize stored, so the span must be measured
 * before it is drawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class GlyphReplacementSpan extends ReplacementSpan {
  public GlyphDataHolder glyphData;
  public TextPaint workPaint;
  /**
   * Reused output buffer for getFontMetricsInt; it must be non-null before getSize runs, since
   * this class never creates it.
   */
  public Paint.FontMetricsInt fontMetrics;
  public short scaledWidth;
  public float scale;

  @Override
  public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    TextPaint textPaint = null;
    if (text instanceof Spanned) {
      CharacterStyle[] spans = (CharacterStyle[]) ((Spanned) text).getSpans(start, end, CharacterStyle.class);
      // With no other span on the range the incoming paint is used as is; otherwise a copy takes
      // the draw state of each non-metric span, so other spans' colors apply without changing the
      // caller's paint.
      if (spans.length == 0 || (spans.length == 1 && spans[0] == this)) {
        if (paint instanceof TextPaint) {
          textPaint = (TextPaint) paint;
        }
      } else {
        // Created once and reused on later draws.
        if (this.workPaint == null) {
          this.workPaint = new TextPaint();
        }
        textPaint = this.workPaint;
        textPaint.set(paint);
        for (CharacterStyle span : spans) {
          if (!(span instanceof MetricAffectingSpan)) {
            span.updateDrawState(textPaint);
          }
        }
      }
    } else if (paint instanceof TextPaint) {
      textPaint = (TextPaint) paint;
    }
    TextPaint p = textPaint;
    // A nonzero bgColor fills x to x plus scaledWidth, top to bottom, behind the glyph, and color
    // and style are restored afterwards.
    if (p != null && p.bgColor != 0) {
      float rectRight = x + this.scaledWidth;
      int oldColor = textPaint.getColor();
      Paint.Style oldStyle = textPaint.getStyle();
      p.setColor(textPaint.bgColor);
      textPaint.setStyle(Paint.Style.FILL);
      canvas.drawRect(x, top, rectRight, bottom, textPaint);
      textPaint.setStyle(oldStyle);
      textPaint.setColor(oldColor);
    }
    GlyphRenderer.getInstance();
    GlyphDataHolder glyph = this.glyphData;
    float baseline = y;
    // Falls back to the incoming paint when no TextPaint is available.
    Paint drawPaint = p != null ? (Paint) p : paint;
    GlyphRepository repository = glyph.repository;
    Typeface glyphTypeface = (Typeface) repository.typeface;
    Typeface oldTypeface = drawPaint.getTypeface();
    drawPaint.setTypeface(glyphTypeface);
    // Each glyph occupies two chars in the repository array, so index 5 draws chars 10 and 11; the
    // paint's typeface is swapped for this call and then restored.
    canvas.drawText((char[]) repository.charArray, glyph.index * 2, 2, x, baseline, drawPaint);
    drawPaint.setTypeface(oldTypeface);
  }

  @Override
  public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
    Paint.FontMetricsInt fm = this.fontMetrics;
    paint.getFontMetricsInt(fm);
    float fontHeight = Math.abs(fm.descent - fm.ascent) * 1.0F;
    GlyphDataHolder glyph = this.glyphData;
    FlatTable table = glyph.getTable();
    int heightOffset = table.offset(14);
    // Slot 14 holds the glyph height and reads as 0 when absent; for example, ascent -30 and
    // descent 8 give a font height of 38, and a stored height of 2048 gives a scale of about
    // 0.0186.
    scale = fontHeight / (heightOffset != 0 ? ((ByteBuffer) table.buffer).getShort(heightOffset + table.position) : (short) 0);
    // The height is read once more without being used.
    FlatTable heightTable = glyph.getTable();
    int unusedOffset = heightTable.offset(14);
    if (unusedOffset != 0) {
      ((ByteBuffer) heightTable.buffer).getShort(unusedOffset + heightTable.position);
    }
    FlatTable widthTable = glyph.getTable();
    int widthOffset = widthTable.offset(12);
    // Slot 12 holds the advance width, which is scaled and truncated to a short; with a width of
    // 1200 and a scale of 0.0186 this gives 22.3, stored as 22, which is both the reported size
    // and the background width in draw.
    short advanceWidth = this.scaledWidth = (short) (int) ((widthOffset != 0 ? ((ByteBuffer) widthTable.buffer).getShort(widthOffset + widthTable.position) : (short) 0) * scale);
    // The paint's own metrics are reported, so the glyph leaves the line height unchanged.
    if (fontMetricsInt != null) {
      fontMetricsInt.ascent = fm.ascent;
      fontMetricsInt.descent = fm.descent;
      fontMetricsInt.top = fm.top;
      fontMetricsInt.bottom = fm.bottom;
    }
    return advanceWidth;
  }
}
