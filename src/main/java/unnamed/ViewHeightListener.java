/*
 * One-shot layout listener that copies the anchor view's height into the owner's product tour
 * adapter, refreshes it, and then unregisters itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public View anchorView;
    public ProductTourGridFragment owner;

    @Override
    public final void onGlobalLayout() {
        View view = this.anchorView;
        ProductTourAdapter productTourAdapter = this.owner.adapter;
        if (productTourAdapter != null) {
            productTourAdapter.itemHeight = view.getHeight();
            productTourAdapter.refresh();
        }
        // Removal runs even when the adapter is null, so a missed height is not retried on a later
        // layout.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
