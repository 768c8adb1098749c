/*
 * RecyclerView decoration that draws a divider drawable at each child and reserves space for it.
 * drawDecoration paints full-width horizontal bars at each child's top or bottom edge using
 * divider. computeItemOffsets sizes the gap from defaultDivider, which the constructor loads from
 * the theme.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ov extends DecorationBase {
    /**
     * The single theme attribute, read at index 0 in the constructor.
     */
    public static final int[] ATTRS = {16843284};

    public Drawable defaultDivider;
    public Drawable divider;
    public int orientation;
    public final Rect bounds;
    /**
     * 0 places the bar at a child's top edge, and any other value places it at the bottom edge.
     */
    public int skipMode;

    @Override
    public final void drawDecoration(Canvas canvas, RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() == null || this.divider == null) {
            return;
        }
        canvas.save();

        int right, left;
        // When the list clips to padding, bars stop at the side padding and drawing is clipped to
        // the padded area; otherwise they span the full width.
        if (recyclerView.getClipToPadding()) {
            left = recyclerView.getPaddingLeft();
            right = recyclerView.getWidth() - recyclerView.getPaddingRight();
            canvas.clipRect(left, recyclerView.getPaddingTop(), right, recyclerView.getHeight() - recyclerView.getPaddingBottom());
        } else {
            right = recyclerView.getWidth();
            left = 0;
        }

        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Mode 2 leaves out the divider after the last child.
            if (skipMode != 2 || i != childCount - 1) {
                View childAt = recyclerView.getChildAt(i);
                Rect rect = bounds;
                RecyclerView.K(rect, childAt);
                int drawableY0, drawableY1;
                // For skipMode 0, bounds.top 100 and a 2px drawable, the bar covers 100 to 102.
                // For any other mode with bounds.bottom 300, it covers 298 to 300.
                if (skipMode == 0) {
                    drawableY0 = bounds.top;
                } else {
                    drawableY0 = bounds.bottom - this.divider.getIntrinsicHeight();
                }

                if (skipMode == 0) {
                    drawableY1 = bounds.top + this.divider.getIntrinsicHeight();
                } else {
                    drawableY1 = bounds.bottom;
                }

                this.divider.setBounds(left, drawableY0, right, drawableY1);
                this.divider.draw(canvas);
            }
        }

        canvas.restore();
    }

    @Override
    public final void computeItemOffsets(Rect rect, View view, RecyclerView recyclerView, ListState state) {
        if (this.defaultDivider == null) {
            rect.set(0, 0, 0, 0);
            return;
        }

        // Orientation 1 reserves the drawable's height below each item, while 0 reserves its width
        // to the right. With no drawable, no space is reserved.
        if (this.orientation == 1) {
            rect.set(0, 0, 0, this.defaultDivider.getIntrinsicHeight());
        } else {
            rect.set(0, 0, this.defaultDivider.getIntrinsicWidth(), 0);
        }
    }

    /**
     * Only 0 and 1 are accepted. Anything else reaches ThrowingHelper with the message and then
     * throw null, so no instance is returned.
     */
    public ov(Context context, int i) {
        new Rect();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ATTRS);
        this.defaultDivider = obtainStyledAttributes.getDrawable(0);
        // The TypedArray is recycled right after the drawable is read, as the platform requires.
        obtainStyledAttributes.recycle();
        if (i == 0 || i == 1) {
            this.orientation = i;
            this.bounds = new Rect();
            this.skipMode = 0;
            return;
        }

        ThrowingHelper.throwIllegalArgumentMessage("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        throw null;
    }
}
