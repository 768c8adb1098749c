package unnamed;

import android.widget.SeekBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The device's answer to a tone level sent from a slider (kind 0, VolumeChangeCallback): when the
 * device refused it (-1) the row is bound again from its item, so the slider goes back to the
 * level the device has.
 */
public final class ToneLevelUpdateTask implements Function1 {
    public final int kind;
    public TonePanel panel;
    public ToneSettings settings;
    public SeekBar seekBar;

    public ToneLevelUpdateTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        if ((Integer) result < 0) {
            this.seekBar.post(() -> {
                int position = this.panel.getAdapterPosition();
                if (position != -1) {
                    this.panel.adapter.notifyItemChanged(position);
                }
            });
        }
        return Unit.INSTANCE;
    }
}
