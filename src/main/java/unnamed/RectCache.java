/*
 * Caches, per cutout bit, the bounding rects the policy reports, in two ten-slot arrays filled
 * from the constructor; subclasses supply the enter, exit and policy hooks.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public abstract class RectCache {
    public final Rect[][] rectsByWidth = new Rect[10][];
    public final Rect[][] rectsByHeight = new Rect[10][];

    public RectCache(InsetsResult policy) {
        this.initRects(policy);
    }

    public RectCache() {
        this(new InsetsResult(null));
    }

    public final void reset() {
    }

    public void initRects(InsetsResult policy) {
       // Shifting left from 1 up to 512 visits ten bits, 1, 2, 4 through 512, and bitPositionOf
       // gives each one its array slot.
       for(int cutoutWidthBit = 1; cutoutWidthBit <=512; cutoutWidthBit <<= 1) {
          List rects = policy.impl.getBoundingRects(cutoutWidthBit);
          int index = Utils.bitPositionOf(cutoutWidthBit);
          Rect[] rectsForWidth = (Rect[])rects.toArray(new Rect[rects.size()]);
          this.rectsByWidth[index] = rectsForWidth;
          // Bit 8 has no second set of rects.
          if (cutoutWidthBit != 8) {
             // The rectsByHeight slot for bit 8 is therefore left null.
             List ignoredRects = policy.impl.getBoundingRectsIgnoringVisibility(cutoutWidthBit);
             Rect[] rectsForHeight = (Rect[])ignoredRects.toArray(new Rect[ignoredRects.size()]);
             this.rectsByHeight[index] = rectsForHeight;
          }
       }

    }

    public abstract void onEnter(InsetsCompat insets);

    public abstract void onExit(InsetsCompat insets);

    public abstract InsetsResult getPolicy();
}
