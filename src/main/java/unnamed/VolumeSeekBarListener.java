package unnamed;

import android.widget.SeekBar;

import com.apple.vienna.v4.interaction.presentation.components.PartnerVolumeView;

/**
 * A slider of PartnerVolumeView (target): kind 0 the primary source's, 1 the secondary's. The
 * volume goes to the view's listener only when the touch is released, so a volume set in code is
 * never sent back.
 */
public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public Object target;

    public VolumeSeekBarListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PartnerVolumeListener listener = ((PartnerVolumeView) target).listener;
        if (listener == null) {
            return;
        }
        if (kind == 0) {
            listener.onPrimaryVolumeChanged(seekBar.getProgress());
        } else {
            listener.onSecondaryVolumeChanged(seekBar.getProgress());
        }
    }
}
