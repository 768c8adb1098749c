package unnamed;

import com.apple.vienna.v4.interaction.presentation.components.SlidingStateLayout;

/**
 * Ends a SlidingStateLayout's listening mode warning: the title shows state's title again. Kind 0
 * runs through the device card's ModeSelector2, which clears its own handler; kind 1 is the
 * layout's own dismissal and clears the layout's handler.
 */
public final class WarningRunnable implements Runnable {
    public final int kind;
    public SlidingStateLayout target;
    public SlidingStateItem state;

    public WarningRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        SlidingStateLayout layout = this.target;
        layout.warningActive = false;
        layout.showingWarning = false;
        layout.stateTitle.setText(this.state.titleResId);
        if (this.kind == 1) {
            layout.dismissHandler = null;
            layout.dismissRunnable = null;
        }
    }
}
