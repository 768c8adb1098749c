/*
 * Ties a seek bar to a tone level. While the bar moves, the level is shown in the bar's tag view
 * and the panel's container is hidden or shown. On release the level is sent after the panel's
 * timer and task are replaced. The first release sends the level through the adapter at once and
 * schedules a PanelRefreshTask, while later releases schedule a ToneLevelTimerTask; either task
 * runs 1600 ms later.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.apple.bnd.R;

import java.lang.invoke.VarHandle;
import java.util.Timer;
import java.util.TimerTask;

public final class ToneLevelSeekListener implements SeekBar.OnSeekBarChangeListener {
    public ToneSettings settings;
    public TonePanel panel;
    public SeekBar seekBar;

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (bar != null) {
            boolean hidden = false;
            ToneSettings settings = this.settings;
            TonePanel panel = this.panel;
            View container = panel.container;
            View seekBar = this.seekBar;
            // Example: progress 3 with stepSize 2 and minLevel -6 gives level 0.
            int level = bar.getProgress() * settings.stepSize + settings.minLevel;
            Object tag = bar.getTag();
            if (tag != null) {
                Context context = seekBar.getContext();
                String value = context.getString(R.string.tone_current_level, Integer.valueOf(level));
                ((TextView)tag).setText(value);
            }

            // The container becomes invisible only when the level is at most maxLevel and the
            // panel's toggle is checked; otherwise it is shown.
            if (level <= settings.maxLevel && panel.toggle.isChecked()) {
                hidden = true;
            }

            byte visibility = View.INVISIBLE;
            if (!hidden) {
                visibility = View.VISIBLE;
            }

            container.setVisibility(visibility);
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        ToneSettings settings = this.settings;
        int unusedLevel = ToneSettings.level;
        if (bar != null) {
            bar.getProgress();
        }

        if (bar != null) {
            TonePanel panel = this.panel;
            SeekBar seekBar = this.seekBar;
            int minLevel = settings.minLevel;
            int level = bar.getProgress() * settings.stepSize + minLevel;
            // A cancelled Timer cannot take new tasks and a TimerTask cannot be scheduled twice,
            // so each release cancels both and creates fresh ones.
            TimerTask previousTask = panel.task;
            if (previousTask != null) {
                previousTask.cancel();
            }

            Timer timer = panel.timer;
            if (timer != null) {
                timer.cancel();
            }

            panel.timer = new Timer();
            if (panel.started) {
                panel.task = new ToneLevelTimerTask(panel, level, settings, seekBar);
            } else {
                panel.task = new PanelRefreshTask(2, panel);
                FeatureListAdapter adapter = panel.adapter;
                FeatureKind kind = settings.kind;
                ToneLevelUpdateTask callback = new ToneLevelUpdateTask(0);
                callback.panel = panel;
                callback.settings = settings;
                callback.seekBar = seekBar;
                VarHandle.storeStoreFence();
                adapter.updateToneVolume(level, kind, callback);
            }

            // started becomes true after the first release, and that selects the timer task on
            // every later release.
            panel.started = true;
            timer = panel.timer;
            if (timer != null) {
                timer.schedule(panel.task, 1600L);
            }

        }
    }
}
