/*
 * Fills the device card from a payload chosen by kind. Kind 15 hands a list of sliding states to
 * the listening mode layout. Any other kind reads the payload as a DeviceInfo and sets the name,
 * image, feature lists, bud location and the three update notice views.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on the UI thread with a payload for the device card. Kind 14 shows the card (name, image,
 * features, heart rate sensor state, update notice); kind 15 the listening mode options.
 */
public final class FragmentTask implements Runnable {
    public final int kind;
    public BeatsCardFragment target;
    public Object payload;

    public FragmentTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        BeatsCardFragment fragment = this.target;
        // Kind 15 returns early. Every other kind falls through, so its payload must be a
        // DeviceInfo or the cast below throws.
        if (this.kind == 15) {
            if (fragment.slidingStateLayout != null) {
                fragment.slidingStateLayout.setSlidingStateList((List<SlidingStateItem>) this.payload);
            }
            return;
        }
        DeviceInfo card = (DeviceInfo) this.payload;
        fragment.deviceNameText.setText(card.name);
        fragment.deviceImageView.loadImage(card.imageResId, card.imageUrl);
        // The optional layouts are null-checked. A card with null features leaves both feature
        // lists as they were.
        if (fragment.featuresLayout != null && card.features != null) {
            fragment.featuresLayout.setFeatures(card.features);
        }
        if (fragment.sharingFeaturesLayout != null && card.features != null) {
            fragment.sharingFeaturesLayout.setFeatures(fragment.filterSharingList(new ArrayList<DeviceFeatureInfo>(card.features)));
        }
        // The bud location is only redrawn when at least one feature is listed.
        if (card.features != null && !card.features.isEmpty()) {
            fragment.updateBudLocation(card.sealStatus, card.budsOutOfEar, fragment.presenter.hasColorOption());
        }
        // One visibility serves all three update views. GONE collapses them when there is no
        // update. The click view is not null-checked, so every card layout must have it.
        int updateVisibility = card.hasUpdate ? View.VISIBLE : View.GONE;
        if (fragment.updateAvailableText != null) {
            fragment.updateAvailableText.setVisibility(updateVisibility);
        }
        if (fragment.updateAvailableImage != null) {
            fragment.updateAvailableImage.setVisibility(updateVisibility);
        }
        fragment.updateAvailableClickView.setVisibility(updateVisibility);
    }
}
