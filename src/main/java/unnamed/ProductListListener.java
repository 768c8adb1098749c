package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Scrolling of the Find My screen's lists. Kind 1: scrolling the product list further down opens
 * the bottom sheet all the way, so the list has the room of the expanded sheet.
 */
public final class ProductListListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public FindMyBeatsActivity activity;

    public ProductListListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        BottomSheetBehavior behavior = activity.bottomSheetBehavior;
        if (dy > 0 && behavior != null && behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
