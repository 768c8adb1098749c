package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves inset pixels below the last row of a list, so the row can scroll clear of the navigation bar. */
public final class InsetItemDecoration extends RecyclerView.ItemDecoration {
    public int inset;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1) {
            outRect.bottom = inset;
        }
    }
}
