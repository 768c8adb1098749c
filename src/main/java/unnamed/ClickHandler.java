package unnamed;

import android.view.View;

import com.apple.vienna.v4.interaction.presentation.components.SharingFeaturesLayout;

/**
 * A click listener whose role is chosen by kind: 11 is SharingFeaturesLayout's feature tap (target
 * the layout). The list item role is parked in ClickHandler.2.java until its adapter joins.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public Object target;

    public ClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 11: {
                SharingFeaturesLayout layout = (SharingFeaturesLayout) target;
                FeatureClickListener listener = layout.clickListener;
                // Each feature button carries its DeviceFeatureInfo as its tag.
                if (listener != null) {
                    listener.onMenuItemClicked((DeviceFeatureInfo) view.getTag());
                }
                return;
            }
        }
    }
}
