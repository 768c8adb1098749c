/*
 * Shows a row of state icons under a seek bar, where state n sits at progress n*11.
 * setSlidingStateList builds the icons and selects state 0. selectState animates the bar,
 * activates the matching icon, and either shows the state's title or raises a timed warning. A
 * warning goes through the WarningListener when one is set, which must be a ModeSelector2, and
 * otherwise appears in the layout's own title and is dismissed by a handler after 3000 ms.
 * Warnings also vibrate the device and depend on the connected device's listening-mode condition.
 */
package com.apple.vienna.v4.interaction.presentation.components;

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

import androidx.annotation.Nullable;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BeatsCardFragment;
import androidx.constraintlayout.widget.ConstraintLayout;
import unnamed.ContextDrawables;
import unnamed.ListeningModeCondition;
import unnamed.ModeSelector2;
import unnamed.SeekBarChangeHandler;
import unnamed.SlidingStateItem;
import unnamed.StateChangedListener;
import unnamed.TaskRunnable2;
import unnamed.WarningListener;
import unnamed.WarningRunnable;

public class SlidingStateLayout extends LinearLayout {

    public static final int ZERO_VALUE = 0;

    /**
     * Kept in slider order, so the index of an item here is also its slider step.
     */
    public final ArrayList<SlidingStateItem> states;

    public final SeekBar slidingBar;
    public final TextView stateTitle;
    public final View slidingContainer;
    public final ViewGroup statesContainer;
    /**
     * Starts at -1. None of the methods here change it.
     */
    public Integer selectedStateIndex = -1;
    public StateChangedListener stateChangedListener;

    /**
     * showingWarning is set on every warning request, including suppressed ones. warningSuppressed
     * blocks the message and vibration. warningActive records that a warning text was shown, and
     * setLayoutWidth reads it to show the text again.
     */
    public boolean showingWarning = false;
    public boolean warningSuppressed = false;
    public boolean warningActive = false;
    public WarningListener warningListener = null;
    public ObjectAnimator progressAnimator = null;
    public int listeningMode = -1;


    /**
     * Both fields are set only when a warning is shown without a listener. They are cleared
     * together before the next warning so that only one dismissal is ever pending.
     */
    public Handler dismissHandler = null;
    public WarningRunnable dismissRunnable = null;
    public final View rootView;

    public SlidingStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Built with code 1 and owned by this layout. It is attached to the seek bar once
        // inflation has created the bar.
        SeekBarChangeHandler myContext = new SeekBarChangeHandler(1);
        myContext.owner = this;
        LayoutInflater.from(getContext()).inflate(R.layout.layout_sliding_state, this);
        rootView = this.findViewById(R.id.root_view);
        statesContainer = findViewById(R.id.statesContainer);
        slidingBar = findViewById(R.id.slidingBar);
        slidingBar.setOnSeekBarChangeListener(myContext);
        stateTitle = findViewById(R.id.stateTitle);
        slidingContainer = findViewById(R.id.slidingContainer);
        states = new ArrayList<>();


        int thumbSize = slidingBar.getThumb().getIntrinsicWidth();
        // Half the thumb width is used as padding on each side so the thumb's center can reach
        // both ends of the track. Example: a 48 px thumb gives 24 px padding.
        int padding = (int) (thumbSize / 2.0f);
        slidingBar.setPadding(padding, slidingBar.getPaddingTop(), padding,
                slidingBar.getPaddingBottom()
        );
    }

    /**
     * Chooses among five messages. listeningMode 2 selects the transparency texts, and any other
     * value selects the ANC texts. A detached ear cushion takes priority in both groups. With no
     * connected device, the condition is null and the one-bud flag stays false, so the result is
     * the one-bud transparency text or the both-buds ANC text.
     */
    private int getWarningMessageResId() {
        ConnectionManager2 mgr = (ConnectionManager2) (ConnectionManager.getInstance(getContext()));
        BeatsDeviceApi connectedDevice = mgr.getConnectedDevice();

        ListeningModeCondition condition = connectedDevice != null ? connectedDevice.getListeningModeCondition() : null;

        if (listeningMode == 2) {

            if (condition == ListeningModeCondition.EAR_CUSHION_DETACHED) {
                return R.string.listening_mode_warning_transparency_ear_cushions;
            } else {
                return R.string.listening_mode_warning_transparency_one_bud_in_ear;
            }

        } else {

            boolean isOneBudActive = false;
            boolean hasOneBudFeature = connectedDevice != null &&
                    connectedDevice.containsFeature(BeatsDevice.Feature.ONE_BUD_ANC);

            // getOneBudAnc is only queried when the device reports the ONE_BUD_ANC feature;
            // otherwise the flag stays false.
            if (hasOneBudFeature) {
                isOneBudActive = connectedDevice.getOneBudAnc();
            }
            if (condition == ListeningModeCondition.EAR_CUSHION_DETACHED) {

                return R.string.listening_mode_warning_anc_ear_cushions;
            } else {
                return isOneBudActive ?
                        R.string.listening_mode_warning_anc_one_bud_in_ear :
                        R.string.listening_mode_warning_anc_both_buds_in_ear;
            }
        }
    }

    /**
     * position must be a valid index into states, or get throws after the animation has started. A
     * true second argument shows the state's title. A false one starts the warning path unless
     * warningSuppressed is set.
     */
    public final void selectState(int position, boolean isWarningActive) {

        // Cancelling first stops an earlier animation from overwriting the new target progress.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Example: position 2 animates the bar to 22 over 100 ms, slowing near the end.
        progressAnimator = ObjectAnimator.ofInt(slidingBar, "progress", position * 11);
        progressAnimator.setDuration(100L);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();

        SlidingStateItem selectedState = states.get(position);

        Iterator iterator = states.iterator();

        int id;

        // States are matched with equals, so every item equal to the selected one is activated and
        // every other item is deactivated.
        while (iterator.hasNext()) {
            SlidingStateItem itemState = (SlidingStateItem) iterator.next();
            if (itemState.equals(selectedState)) {
                id = selectedState.id;

                setItemActivated(id, true);

            } else {
                int viewId = itemState.id;

                setItemActivated(viewId, false);

            }
        }

        TextView titleView;

        if (isWarningActive) {
            titleView = stateTitle;

            titleView.setText(selectedState.titleResId);

            // A true warningActive means a warning is still recorded. Choosing a state again
            // clears the showing flag but leaves warningActive set.
            if (warningActive) {
                showingWarning = false;
            }
        } else {
            showingWarning = true;

            if (!warningSuppressed) {
                id = getWarningMessageResId();

                // Drop a still pending dismissal of an earlier warning
                if (dismissRunnable != null && dismissHandler != null) {
                    dismissHandler.removeCallbacks(dismissRunnable);
                    dismissRunnable = null;
                    dismissHandler = null;
                }

                // The listener must be a ModeSelector2 whose owner is a BeatsCardFragment, or the
                // casts and field reads below fail.
                if (warningListener != null) {

                    WarningListener listener = warningListener;

                    BeatsCardFragment fragment = ((ModeSelector2) listener).owner;

                    int DEFAULT_STATE = BeatsCardFragment.DEFAULT_STATE;

                    fragment.cancelPendingRunnable();
                    SlidingStateLayout stateLayout = fragment.slidingStateLayout;

                    if (stateLayout != null) {
                        stateLayout.warningSuppressed = false;
                        stateLayout.stateTitle.setVisibility(View.VISIBLE);
                    }

                    fragment.refreshOnUiThread();
                    String warningMessage = getContext().getString(id);
                    WarningRunnable warningRunnable = new WarningRunnable(0);
                    warningRunnable.target = this;
                    warningRunnable.state = selectedState;
                    ((ModeSelector2) listener).scheduleDelayed(warningMessage, 3000, warningRunnable);
                    warningActive = true;
                } else {
                    // Without a listener, the warning replaces the title text. A runnable built
                    // with code 1 is kept so that a later warning can cancel it.
                    TextView titleText = stateTitle;
                    String warningMessage = getContext().getString(id);
                    titleText.setText(warningMessage);
                    warningActive = true;
                    // The main looper's handler makes the delayed runnable run on the UI thread.
                    Handler handler = new Handler(Looper.getMainLooper());
                    dismissHandler = handler;
                    WarningRunnable warningRunnable = new WarningRunnable(1);
                    warningRunnable.target = this;
                    warningRunnable.state = selectedState;
                    dismissRunnable = warningRunnable;
                    handler.postDelayed(warningRunnable, 3000L);
                }

                Context context = getContext();

                Object vibratorService = context.getSystemService(Context.VIBRATOR_SERVICE);
                ((Vibrator) vibratorService).vibrate(VibrationEffect.createOneShot(400L, -1));
            }
        }


    }

    /**
     * Looks only inside statesContainer. An id with no matching view is ignored.
     */
    public final void setItemActivated(int viewId, boolean activated) {
        View view = statesContainer.findViewById(viewId);
        if (view != null) {
            view.setActivated(activated);
        }
    }


    /**
     * The argument is first treated as a mode: if a state has that mode, its list index is used
     * instead. Otherwise the argument is used directly as an index. Example: with modes [5, 2, 7],
     * argument 2 becomes index 1, while argument 1 matches no mode and stays index 1. Out-of-range
     * results are ignored.
     */
    public final void selectStateById(int stateIndex) {
        ArrayList<SlidingStateItem> states = this.states;
        if (states != null) {
            Iterator iterator = states.iterator();
            while (iterator.hasNext()) {
                SlidingStateItem state = (SlidingStateItem) iterator.next();
                if (state.mode == stateIndex) {
                    stateIndex = this.states.indexOf(state);
                    break;
                }
            }
        }

        if (stateIndex >= 0 && stateIndex < this.states.size()) {
            SlidingStateItem slidingStateItem = this.states.get(stateIndex);

            String titleResId = slidingStateItem.titleResId;

            // The progress is set at once, so the animation in selectState starts from the same
            // value. Passing true shows the title without a warning.
            slidingBar.setProgress(stateIndex * 11);
            selectState(stateIndex, true);
        }
    }

    public void setSlidingStateList(@Nullable List<SlidingStateItem> stateList) {
        if ((stateList == null) || stateList.isEmpty()) {
            return;
        }
        ArrayList<SlidingStateItem> currentStates = this.states;
        // The list is rebuilt only when none is stored yet or the size differs. A new list of the
        // same size is ignored even if its items differ.
        boolean requiresInitialization = currentStates.isEmpty() || currentStates.size() != stateList.size();

        if (!requiresInitialization) {
            return;
        }

        ArrayList<SlidingStateItem> newStates = this.states;
        newStates.clear();
        newStates.addAll(stateList);

        if (!this.states.isEmpty()) {
            this.statesContainer.removeAllViews();
            View lastView = null;

            for (SlidingStateItem item : this.states) {
                ImageView imageView = new ImageView(this.getContext());
                // The image resource id doubles as the view id, and item.id records it for
                // setItemActivated. Two states sharing one image would therefore share one id.
                imageView.setId(item.resId);
                imageView.setImageTintList(this.getContext().getColorStateList(R.color.sliding_state_color_state_list));
                imageView.setImageResource(item.resId);
                this.statesContainer.addView(imageView);
                item.id = imageView.getId();
                // Each icon is chained after the previous one, with the first chained after null.
                ContextDrawables.constrainAfter(imageView, lastView, 1);
                lastView = imageView;
            }

            int count = this.states.size();
            // One step of 11 per gap between states. Example: three states give max 22, so their
            // positions are 0, 11 and 22. A single state gets max 1 instead of 0.
            int maxProgress = count != 1 ? (count - 1) * 11 : 1;
            slidingBar.setMax(maxProgress);
            ViewGroup.LayoutParams containerParams = this.slidingContainer.getLayoutParams();
            float normalWidth = this.getResources().getDimension(R.dimen.beats_anc_width);
            // The dimension is cast to int before multiplying. Example: 40.5 px with three states
            // gives 40*3 = 120.
            containerParams.width = (int) normalWidth * count;

            // Selects the state whose mode is 0, or index 0 when no state has that mode.
            selectStateById(0);
            TaskRunnable2 task = new TaskRunnable2(12);
            task.payload = this;
            task.argument = lastView;
            // Queued 500 ms later on the last icon. The task is built with code 12 and carries
            // this layout and that icon.
            lastView.postDelayed(task, 500);
        }
    }

    public void setStateChangedListener(StateChangedListener listener) {
        stateChangedListener = listener;
    }

    public void setWarningListener(@Nullable WarningListener listener) {
        warningListener = listener;
    }

    /**
     * The layout params must be ConstraintLayout's, or the cast throws. When the width changes
     * while a warning is active, the warning text is shown again. With a listener it is scheduled
     * with no delay and no follow-up runnable.
     */
    public final void setLayoutWidth(int width) {
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();

        ConstraintLayout.LayoutParams guidelineLayoutParams = (ConstraintLayout.LayoutParams) (layoutParams);

        // Nothing happens when the width is unchanged, so repeated calls with the same value do
        // not show the warning again.
        if (guidelineLayoutParams.width != width) {

            guidelineLayoutParams.width = width;

            if (warningActive) {

                // The message is chosen again here, so it reflects the device's current condition
                // and the current listeningMode.
                String warningMessage = this.getContext().getString(this.getWarningMessageResId());
                WarningListener listener = this.warningListener;
                if (listener == null) {
                    this.stateTitle.setText(warningMessage);
                } else {
                    ((ModeSelector2) listener).scheduleDelayed(warningMessage, 0, null);
                }
            }
        }
    }
}
