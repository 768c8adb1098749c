/*
 * Listens to a seek bar in one of two roles chosen by type: 0 updates a fake-device editor's
 * battery label, and any other value drives a SlidingStateLayout of listening states. In the
 * sliding role, dragging highlights the state under the thumb and the start of a drag records the
 * previous state index. On release the bar is locked, the nearest state is picked, and the
 * connected device is checked for that mode. The earlier state is then either restored, or the new
 * one is applied and the state listener is told.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.components.SlidingStateLayout;

import java.lang.invoke.VarHandle;

public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {

    /**
     * Must match type: a FakeDeviceEditFragment for 0 and a SlidingStateLayout otherwise, or the
     * casts throw ClassCastException.
     */
    public Object owner;
    public final int type;

    public SeekBarChangeHandler(int i) {
        this.type = i;
    }

    private final void clearStartState(SeekBar seekBar) {
    }

    private final void clearStopState(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        int i2 = this.type;
        Object obj = this.owner;

        switch (i2) {
            case 0:
                // The label shows the raw progress as the battery level through a formatted string
                // resource.
                FakeDeviceEditFragment fragment = (FakeDeviceEditFragment) obj;
                ((TextView) fragment.binding.batteryLevelTextView).setText(fragment.requireContext().getString(R.string.battery_view_current_level, Integer.valueOf(i)));
                return;
            default:
                SlidingStateLayout slide = (SlidingStateLayout) obj;
                // Two states: progress under 6 lights the first, over 6 lights the second, and
                // exactly 6 lights neither.
                if (slide.states.size() == 2) {
                    if (i < 6) {
                        slide.setItemActivated(slide.states.get(0).id, true);
                        slide.setItemActivated(slide.states.get(1).id, false);
                        return;
                    } else if (i > 6) {
                        slide.setItemActivated(slide.states.get(0).id, false);
                        slide.setItemActivated(slide.states.get(1).id, true);
                        return;
                    } else {
                        slide.setItemActivated(slide.states.get(0).id, false);
                        slide.setItemActivated(slide.states.get(1).id, false);
                        return;
                    }
                }
                // Three states: 5 or less lights the first, 17 or more lights the third, and 6 to
                // 16 lights the middle one. Any other count changes nothing.
                if (slide.states.size() == 3) {
                    if (i <= 5) {
                        slide.setItemActivated(slide.states.get(0).id, true);
                        slide.setItemActivated(slide.states.get(1).id, false);
                        slide.setItemActivated(slide.states.get(2).id, false);
                        return;
                    } else if (i >= 17) {
                        slide.setItemActivated(slide.states.get(0).id, false);
                        slide.setItemActivated(slide.states.get(1).id, false);
                        slide.setItemActivated(slide.states.get(2).id, true);
                        return;
                    } else {
                        slide.setItemActivated(slide.states.get(0).id, false);
                        slide.setItemActivated(slide.states.get(1).id, true);
                        slide.setItemActivated(slide.states.get(2).id, false);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            case 0:
                break;
            default:
                int i = SlidingStateLayout.ZERO_VALUE;
                SlidingStateLayout slide = (SlidingStateLayout) this.owner;
                // Remembers the index held before the drag, so it can be restored if the device
                // rejects the mode. States sit eleven progress units apart: progress 22 gives 2.
                slide.selectedStateIndex = Math.round(seekBar.getProgress() / 11.0f);
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.type) {
            case 0:
                break;
            default:
                SlidingStateLayout slide = (SlidingStateLayout) this.owner;
                int i = BeatsCardFragment.DEFAULT_STATE;
                // Lock the control for a moment while the new state is applied
                slide.slidingBar.setEnabled(false);
                slide.slidingContainer.setAlpha(0.5f);
                // The delayed task runs after 1500 ms on the main thread, whichever thread calls
                // this.
                Handler handler = new Handler(Looper.getMainLooper());
                DispatchTask task = new DispatchTask(25);
                task.target = slide;
                // Ensures task.target is written before the task is posted to the main looper.
                VarHandle.storeStoreFence();
                handler.postDelayed(task, 1500L);
                // Target index from the released position: the nearest state, so progress 16
                // gives 1.45, which rounds to 1.
                int round = Math.round(seekBar.getProgress() / 11.0f);
                // An empty list ends the method here, after the bar has already been disabled and
                // the delayed task posted.
                if (!slide.states.isEmpty()) {
                    SlidingStateItem item = slide.states.get(round);
                    BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(slide.getContext())).getConnectedDevice();
                    checkMode: {
                        // Without a connected device the checks are skipped and the new state is
                        // applied. Mode 1 needs canChangeAncMode and mode 2 needs
                        // canChangeTransparencyMode. A refused mode is recorded in listeningMode
                        // before the earlier state is put back.
                        if (device != null) {
                            if (item.mode == 1 && !device.canChangeAncMode()) {
                                slide.listeningMode = 1;
                            } else {
                                if (item.mode != 2 || device.canChangeTransparencyMode()) {
                                    break checkMode;
                                }
                                slide.listeningMode = 2;
                            }
                            // The device can't switch to this mode, so the previous state is restored;
                            // states sit eleven progress units apart
                            ProgressBar progressBar = slide.slidingBar;
                            int index = slide.selectedStateIndex;
                            // index * 11, the inverse of the division by 11 above: index 2 sets
                            // progress 22.
                            progressBar.setProgress(index * 10 + index);
                            slide.selectState(slide.selectedStateIndex, false);
                            return;
                        }
                    }
                    // Accepted: listeningMode -1 and a cleared warning drop any earlier refusal
                    // before the state is selected with true.
                    slide.listeningMode = -1;
                    slide.warningActive = false;
                    slide.selectState(round, true);
                    StateChangedListener listener = slide.stateChangedListener;
                    if (listener != null) {
                        String title = item.titleResId;
                        int mode = item.mode;
                        // The listener must be a ConfigHolder3; its config fragment handles the
                        // change.
                        BeatsCardFragment settingsFragment = ((ConfigHolder3) listener).config;
                        BeatsDeviceApi current = ((ConnectionManager2) ConnectionManager.getInstance(settingsFragment.getHostContext())).getConnectedDevice();
                        // The heart-rate sensor view is refreshed only when the currently
                        // connected device has that feature.
                        if (current != null && current.containsFeature(BeatsDevice.Feature.HEART_RATE_SENSOR)) {
                            settingsFragment.refreshHeartRateSensor();
                        }
                        BeatsDeviceCardPresenter viewModel = settingsFragment.presenter;
                        // Only modes 0 to 2 are sent, and only to the presenter's device when it
                        // is non-null and not already in that mode.
                        if (mode >= 0 && mode <= 2) {
                            BeatsDeviceApi selected = viewModel.device;
                            if (selected != null && selected.getListeningMode() != mode) {
                                viewModel.device.setListeningMode(mode);
                            }
                        }
                    }
                }
                break;
        }
    }
}
