/*
 * Tells a grid layout how many spans each adapter position takes, based on the view type the
 * fragment's adapter reports.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

public final class PriorityFilter extends GridLayoutManager.SpanSizeLookup {
    public final ProductTourGridFragment owner;
    public PriorityFilter(ProductTourGridFragment fragment) {
        this.owner = fragment;
    }
    @Override
    public final int getSpanSize(int position) {
        int result;
        // View type 1 takes one span, types 0 and 2 take two, and any other type yields -1.
        switch (this.owner.adapter.viewTypeAt(position)) {
            case 1:
                result = 1;
                break;
            case 0:
            case 2:
                result = 2;
                break;
            default:
                result = -1;
        }
        return result;
    }
}
