/*
 * Builds and binds rows with two volume sliders: create inflates the amplify layout, bind fills
 * both names and wires a SeekBar per device, and bindSlider maps volumes to step indices and back.
 * A slider only acts when the finger is lifted, and it goes through the device that the adapter's
 * host fragment presents.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * The row factory of the amplify group (AmplifyControlItem): each device's name and a volume slider
 * from minValue to maxValue in steps of step. Releasing a slider sends that device's volume to the
 * shown device (the primary one its own, the partner's as secondary), which keeps it once the device
 * confirms.
 */
public class SliderItemBinder implements ViewHolderFactory {
    public FeatureListAdapter adapter;
    public int minValue;
    public int maxValue;
    public int step;

    @Override
    public final ViewHolder2 create(ViewGroup parent) {
        return new ViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_item_amplify, parent, false));
    }

    @Override
    public final void bind(ViewHolder2 holder, FeatureItem featureItem) {
        AmplifyControlItem item = (AmplifyControlItem) featureItem;
        View view = holder.itemView;
        ViewTypeBinder.setText(view, R.id.settings_item_title, item.deviceName);
        ViewTypeBinder.setText(view, R.id.settings_item_partner, item.partnerName);
        bindSlider(view.findViewById(R.id.settings_item_seekbar), item.primaryVolume, true);
        bindSlider(view.findViewById(R.id.settings_item_partner_seekbar), item.secondaryVolume, false);
    }

    private void bindSlider(SeekBar seekBar, int volume, boolean primary) {
        // The old listener is detached while max and progress are reset for this row.
        seekBar.setOnSeekBarChangeListener(null);
        // Progress counts steps, not volume: min 0, max 100 and step 5 give a range of 0 to 20.
        seekBar.setMax((this.maxValue - this.minValue) / this.step);
        // The volume is clamped first and integer division rounds down: with min 0 and step 5, 103
        // becomes progress 20 and 47 becomes 9.
        seekBar.setProgress((Math.max(this.minValue, Math.min(this.maxValue, volume)) - this.minValue) / this.step);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                ServiceAdapter host = SliderItemBinder.this.adapter.host;
                // With no host or no presented device, the release is ignored.
                BeatsDeviceApi device = host == null ? null : ((SettingsFragment) host.target).presenter.device;
                if (device == null) {
                    return;
                }
                // Turns the index back into a volume: progress 9 with min 0 and step 5 sends 45.
                int value = SliderItemBinder.this.minValue + bar.getProgress() * SliderItemBinder.this.step;
                if (primary) {
                    device.setVolume(value, null);
                } else {
                    device.setSecondaryVolume(value, null);
                }
            }
        });
    }
}
