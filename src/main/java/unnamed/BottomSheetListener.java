package unnamed;

import android.view.View;

import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Moves the Find My map overlay with the product list's bottom sheet as it slides. */
public final class BottomSheetListener extends BottomSheetBehavior.BottomSheetCallback {
    public FindMyBeatsActivity activity;

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
        activity.setBottomSheetOffset(slideOffset);
    }
}
