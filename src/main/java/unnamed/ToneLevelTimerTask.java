package unnamed;

import android.widget.SeekBar;

import java.util.TimerTask;

/**
 * Sends the last level of a burst of slider releases (ToneLevelSeekListener) once the slider has
 * rested, and ends the burst.
 */
public final class ToneLevelTimerTask extends TimerTask {
    public final TonePanel panel;
    public final int level;
    public final ToneSettings settings;
    public final SeekBar seekBar;

    public ToneLevelTimerTask(TonePanel panel, int level, ToneSettings settings, SeekBar seekBar) {
        this.panel = panel;
        this.level = level;
        this.settings = settings;
        this.seekBar = seekBar;
    }

    @Override
    public final void run() {
        this.panel.started = false;
        ToneLevelUpdateTask callback = new ToneLevelUpdateTask(0);
        callback.panel = this.panel;
        callback.settings = this.settings;
        callback.seekBar = this.seekBar;
        this.panel.adapter.updateToneVolume(this.level, this.settings.kind, callback);
    }
}
