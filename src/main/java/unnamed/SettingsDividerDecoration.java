/*
 * Gives settings rows a divider. In vertical lists getItemOffsets reserves a gap below a row as
 * tall as the divider's intrinsic height, and in horizontal lists a gap to its right as wide as
 * its intrinsic width. onDraw then paints the divider into that same gap. Both call hasDivider, so
 * the space and the drawing agree on which rows get one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws divider under the settings rows (vertical lists) or beside them (horizontal), except under
 * the last skipMode rows of the list. Without a divider nothing is drawn.
 */
public final class SettingsDividerDecoration extends RecyclerView.ItemDecoration {
    public final Context context;
    public final int orientation;
    public Drawable divider;
    /**
     * Number of rows at the end of the list that get no divider; 0 gives every row one.
     */
    public int skipMode;

    public SettingsDividerDecoration(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
    }

    /**
     * With 6 items and skipMode 2, positions 0 to 3 pass and 4 and 5 fail; a child with no adapter
     * position, such as one being removed, gets none.
     */
    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return this.divider != null && adapter != null && position != RecyclerView.NO_POSITION
                && position < adapter.getItemCount() - this.skipMode;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (this.orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (this.orientation == RecyclerView.VERTICAL) {
                // Adding the translation keeps the divider under its row while the row animates;
                // the line spans the parent's width inside its padding.
                int top = child.getBottom() + Math.round(child.getTranslationY());
                this.divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + this.divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + Math.round(child.getTranslationX());
                this.divider.setBounds(left, parent.getPaddingTop(), left + this.divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            this.divider.draw(canvas);
        }
    }
}
