/*
 * Shows a row of state icons above a SeekBar whose progress steps by 11 per state, plus a title
 * for the selected state. setSlidingStateList builds the icons and bar range, then selectState
 * moves the bar by state value or index. On release the bar snaps to the nearest state, and the
 * state's value goes to the settings presenter reached through the StateChangeListener. A Timer
 * and timerPending throttle these reports, deferring a repeat choice for 2 seconds and freezing
 * selectState meanwhile. Choosing value 1 when the connected device reports ANC unavailable snaps
 * back with a vibrating warning.
 */
package com.apple.vienna.v3.ui.components;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.apple.bnd.R;
import com.apple.vienna.v3.managers.BeatsDevice;
import com.apple.vienna.v3.managers.ConnectionManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import l6.SlidingLayoutRunnable;

import o3.SoundSettingsFragment$StateListener;

import p6.ViewChainLinker;

/**
 * Allows to select between a list of states sliding a ProgressBar, which
 * behaves as a selector. The states are specified by the caller with a list
 * of SlidingState that contain the resource value for the image view that will
 * represent the state and the textual label for the selected state
 * <p>
 * This class animate the change between states and provide callbacks to know
 * about future changes
 */
public class SlidingStateLayout extends LinearLayout {

    public View rootView;
    public ViewGroup statesContainer;
    public SeekBar slidingBar;
    public TextView stateTitle;
    /**
     * Passed to selectState, which first looks for a state whose value is 0 and otherwise uses 0
     * as the index.
     */
    public static final int initialIndex = 0;
    public ArrayList<SlidingState> states;
    public StateChangeListener stateChangeListener;
    public View slidingContainer;
    public Timer timer;
    /**
     * Written on the UI thread and read on the timer thread; each run method clears timerPending
     * only if it is still the current task.
     */
    public volatile TimerTask timerTask;
    public volatile boolean timerPending = false;
    /**
     * Index under the thumb when the last drag began; -1 until the first touch.
     */
    public Integer lastProgressIndex = -1;

    /**
     * True while the ANC warning replaces the title; the 3-second reset restores the label only if
     * this is still set.
     */
    public boolean singleBudWarningShown = false;

    public SlidingStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_sliding_state, this);
        rootView = findViewById(R.id.root_view);
        statesContainer = findViewById(R.id.statesContainer);
        slidingBar = findViewById(R.id.slidingBar);
        slidingBar.setOnSeekBarChangeListener(seekBarListener);
        stateTitle = findViewById(R.id.stateTitle);
        slidingContainer = findViewById(R.id.slidingContainer);
        states = new ArrayList<>();

        // Half the thumb width becomes side padding so the thumb is drawn fully inside the bar at
        // progress 0 and at max.
        int thumbWidth = (int) (slidingBar.getThumb().getIntrinsicWidth() / 2f);
        slidingBar.setPadding(thumbWidth, slidingBar.getPaddingTop(), thumbWidth, slidingBar.getPaddingBottom());
    }

    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Integer previousIndex = lastProgressIndex;
            // Saved so that a refused choice can snap back to this index.
            lastProgressIndex = Math.round(seekBar.getProgress() / 11f);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Each state index i sits at progress i * 11 and is found by rounding progress / 11.
            // Example: release at 20 gives index 2, and the bar animates to 22.
            int targetIndex = Math.round(seekBar.getProgress() / 11f);
            int to = progressForIndex(SlidingStateLayout.this, targetIndex);
            if (!states.isEmpty()) {
                // The index stays in range because the bar's max is (count - 1) * 11, so rounding
                // never exceeds count - 1.
                final SlidingState state = states.get(targetIndex);
                BeatsDevice beatsDevice = ConnectionManager.getInstance(getContext()).getConnectedDevice();
                // A state with value 1 is refused when the connected device reports ANC
                // unavailable: the bar returns to the index saved at touch start and the warning
                // replaces the label.
                if (state.value == 1 && !beatsDevice.isAncAvailable()) {
                    slidingBar.setProgress(lastProgressIndex * 10 + lastProgressIndex);
                    to = lastProgressIndex * 10 + lastProgressIndex;
                    showState(lastProgressIndex, false);
                } else {
                    // Clears an earlier warning so its pending 3-second reset leaves the new title
                    // alone.
                    singleBudWarningShown = false;
                    showState(targetIndex, true);
                    if (stateChangeListener != null) {
                        // Any earlier timer and task are cancelled so only the latest choice can
                        // fire.
                        if (timerTask != null) {
                            timerTask.cancel();
                        }
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = new Timer();
                        // With nothing pending, the value is sent at once and the task just ends
                        // the 2-second quiet period; if a report is pending, the send moves into
                        // the task. Choosing A then B within 2 seconds sends A at once and B 2
                        // seconds after B's release.
                        if (!timerPending) {
                            timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    synchronized (SlidingStateLayout.this) {
                                        if (timerTask == this) timerPending = false;
                                    }
                                }
                            };
                            ((SoundSettingsFragment$StateListener) stateChangeListener).this$0.settingsPresenter.setListeningMode(state.value);
                        } else {
                            // a change is already pending: report this one once the timer runs out
                            timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    synchronized (SlidingStateLayout.this) {
                                        if (timerTask == this) timerPending = false;
                                    }
                                    String label = state.label;
                                    ((SoundSettingsFragment$StateListener) stateChangeListener).this$0.settingsPresenter.setListeningMode(state.value);
                                }
                            };
                        }
                        // Set after either branch so any further change within 2 seconds takes the
                        // deferred path.
                        synchronized (SlidingStateLayout.this) {
                            timerPending = true;
                        }
                        timer.schedule(timerTask, 2000);
                    }
                }
            }

            // Animates to the snapped or restored progress over 100 ms, even when the state list
            // is empty.
            ObjectAnimator animator = ObjectAnimator.ofInt(seekBar, "progress", to);
            animator.setDuration(100);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }
    };

    /**
     * Progress for a state index at 11 steps each: index 3 gives 33.
     */
    public static int progressForIndex(SlidingStateLayout slidingStateLayout, int index) {
        return index * 10 + index;

    }

    /**
     * Activates only the selected state's icon. With normalState false the title shows the
     * single-bud ANC warning, the device vibrates for 400 ms at default amplitude, and the label
     * returns after 3 seconds unless the warning was cleared first.
     */
    public final void showState(int index, boolean normalState) {
        final SlidingState selected = states.get(index);
        for (SlidingState state : states) {
            View view;
            // SlidingState does not override equals, so this compares object identity.
            if (state.equals(selected)) {
                view = statesContainer.findViewById(selected.viewId);
                if (view != null) {
                    view.setActivated(true);
                }
            } else {
                view = statesContainer.findViewById(state.viewId);
                if (view != null) {
                    view.setActivated(false);
                }
            }
        }
        if (normalState) {
            stateTitle.setText(selected.label);
        } else {
            //show warning
            singleBudWarningShown = true;
            stateTitle.setText(getContext().getString(R.string.product_settings_single_bud_anc_warning));
            Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(VibrationEffect.createOneShot(400, -1));

            Handler h = new Handler(Looper.getMainLooper());
            h.postDelayed(new Runnable() {
                @Override public void run() {
                    if (singleBudWarningShown) stateTitle.setText(selected.label);
                    singleBudWarningShown = false;
                }
            }, 3000);
        }
    }

    /**
     * Ignores null or empty lists and also a list whose size matches a current non-empty one, so
     * only a change in count rebuilds the icons.
     */
    public void setSlidingStateList(List<SlidingState> stateList) {
        if (stateList == null || stateList.isEmpty()) {
            return;
        }

        if (!states.isEmpty() && states.size() == stateList.size()) {
            return;
        }
        states.clear();
        states.addAll(stateList);
        if (states.isEmpty()) {
            return;
        }
        statesContainer.removeAllViews();
        View previousView = null;
        for (SlidingState state : states) {
            ImageView imageView = new ImageView(getContext());
            imageView.setId(View.generateViewId());
            imageView.setImageTintList(getContext().getColorStateList(R.color.sliding_state_color_state_list));
            imageView.setImageResource(state.imageResId);

            statesContainer.addView(imageView);
            // The generated id is stored on the state so showState can find its icon.
            state.viewId = imageView.getId();
            ViewChainLinker.linkViews(imageView, previousView, 1);
            previousView = imageView;
        }

        //set progress
        int statesCount = states.size();
        // For 3 states max is 2 * 11 = 22, giving stops at 0, 11 and 22; a single state gets max
        // 1.
        int max = statesCount == 1 ? 1 : (statesCount - 1) * 10 + (statesCount - 1);
        slidingBar.setMax(max);

        //set width
        int stateWidth = (int) getResources().getDimension(R.dimen.beats_anc_width);
        // The container gets one fixed state width per icon, so 3 states take three times the
        // dimension.
        slidingContainer.getLayoutParams().width = stateWidth * statesCount;

        selectState(initialIndex);

        final View view = previousView;
        // The last icon is handed to SlidingLayoutRunnable after 500 ms; previousView is set here
        // because states holds at least one item.
        view.postDelayed(new SlidingLayoutRunnable(SlidingStateLayout.this, view), 500);
    }

    /**
     * Maps a state value to the index of the first state with that value, or uses the argument as
     * an index when none matches. With values 5 and 6, selectState(1) selects index 1 at progress
     * 11. Out-of-range indexes are ignored, and while a report is pending the bar does not move.
     */
    public final void selectState(int targetState) {
        //convert state to index
        int finalTargetState = targetState;
        if (states != null) {
            Iterator<SlidingState> it = states.iterator();
            while (it.hasNext()) {
                SlidingState slidingState = it.next();
                if (slidingState.value == targetState) {
                    finalTargetState = states.indexOf(slidingState);
                    break;
                }
            }
        }

        int targetIndex = finalTargetState;
        int newProgress = targetIndex * 10 + targetIndex;
        if (targetIndex < 0 || targetIndex >= states.size()) {
            return;
        } else if (!timerPending) {
            SlidingState state = states.get(targetIndex);
            final String newStateTitle = state.label;
            slidingBar.setProgress(newProgress);
            showState(targetIndex, true);
        }
    }

    public void setStateChangedListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /**
     * This listener informs the outer class when the state of the feature have changed
     * and a certain amount of time have passed without another change
     */
    public interface StateChangeListener {
    }


    /**
     * Holds an icon resource, a label and a value; viewId is filled in when setSlidingStateList
     * creates the state's icon.
     */
    public static final class SlidingState {

        public int viewId;
        public int imageResId;
        public String label;
        public int value;

        public SlidingState(int imageResId, String label, int value) {
            this.imageResId = imageResId;
            this.label = label;
            this.value = value;
        }
    }
}
