/*
 * A leading-margin span that adds no margin, but translates the canvas while drawing the last line
 * of the layout when that line is ellipsized.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class EllipsisIndentSpan implements LeadingMarginSpan {

  @Override
  public final void drawLeadingMargin(
      Canvas c, Paint p,
      int x, int dir,
      int top, int baseline, int bottom,
      CharSequence text,
      int start, int end,
      boolean first,
      Layout layout
  ) {
    if (layout == null || p == null) return;

    int line = layout.getLineForOffset(start);
    // Only the last line of the layout is handled; every other line returns here.
    if (line != layout.getLineCount() - 1) return;

    ThreadLocal rectCache = TextLayoutUtils.threadCache;
    // A last line that is not ellipsized is left as drawn.
    if (layout.getEllipsisCount(line) <= 0) return;

    float startX = CoroutineLauncher.lineStartX(layout, line, p);
    float endX = CoroutineLauncher.lineEndX(layout, line, p);
    float indentPx = startX + endX;

    // A zero offset would translate by nothing, so it returns early.
    if (indentPx == 0f) return;

    // Shift the ellipsized last line by its measured offset
    c.translate(indentPx, 0f);
  }

  @Override
  public final int getLeadingMargin(boolean first) {
    // The span reserves no margin, so the width of the text is unchanged.
    return 0;
  }
}
