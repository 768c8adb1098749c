/*
 * Reserves a gap under each list row and draws the divider drawable in it. getItemOffsets and
 * onDraw both consult skipped, so a skipped row gets neither the gap nor the drawing. Nothing is
 * reserved or drawn while divider is null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView divider (the AndroidX DividerItemDecoration of a vertical list) drawn under the
 * rows. skipMode leaves rows without one: 1 the first, 2 the last.
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public final int orientation;
    public int skipMode;
    public Drawable divider;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    /**
     * With skipMode 2 and five items, last is 4, so only the row at adapter position 4 is skipped.
     * Any other skipMode skips nothing.
     */
    private boolean skipped(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        int last = parent.getAdapter() == null ? -1 : parent.getAdapter().getItemCount() - 1;
        return (skipMode == 1 && position == 0) || (skipMode == 2 && position == last);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, divider == null || skipped(view, parent) ? 0 : divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (skipped(child, parent)) {
                continue;
            }
            int top = child.getBottom();
            // Fills the gap getItemOffsets reserved: from the child's bottom edge down by the
            // intrinsic height, across the parent inside its padding.
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
