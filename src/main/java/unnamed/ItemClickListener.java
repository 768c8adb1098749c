package unnamed;

import android.view.View;

import com.apple.vienna.v4.interaction.presentation.components.FeaturesLayout;

/**
 * Taps on list rows and buttons. Kind 1: a Find My row hands the product at its position to the
 * adapter's click handler (the screen's ItemClickHandler). Kind 5: a features layout's button hands
 * its tag (its index in the layout) to the layout's feature click listener. Kind 4: a fake device's
 * row hands its device to the device list adapter's callback.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public FindMyAdapter owner;
    public int position;
    public Object target;
    public Object argument;

    public ItemClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                ((DeviceListAdapter) target).callback.invoke((ActionEvent) argument);
                return;
            case 5:
                FeatureClickListener listener = ((FeaturesLayout) target).featureClickListener;
                if (listener != null) {
                    listener.onModeSelected((Integer) view.getTag());
                }
                return;
            default:
                owner.clickHandler.invoke(owner.items.get(position));
        }
    }
}
