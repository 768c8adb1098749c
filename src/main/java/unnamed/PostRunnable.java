package unnamed;

import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;

/**
 * Work the Find My map screen posts to its views, to run once they are laid out: kind 0 places
 * the map overlay for the collapsed bottom sheet, kind 1 updates the overlay's visibility, kind 2
 * shows the product list from its first row once new items are in.
 */
public final class PostRunnable implements Runnable {
    public final int kind;
    public FindMyBeatsActivity activity;

    public PostRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            activity.setBottomSheetOffset(0.0f);
        } else if (kind == 2) {
            activity.getProductList().scrollToPosition(0);
        } else {
            activity.updateMapOverlay();
        }
    }
}
