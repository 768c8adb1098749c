package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * The settings scroll view's touch listener while the sharing card shows in portrait: once the
 * user touches the list, the delayed scroll to the card (DispatchRunnable kind 17) is dropped.
 * The touch itself is left to the scroll view.
 */
public final class TouchListener implements View.OnTouchListener {
    public SharingModeFragment fragment;
    public View view;

    @Override
    public boolean onTouch(View scrollView, MotionEvent event) {
        // Emptied by the fragment's onDestroyView.
        if (fragment == null) {
            return false;
        }
        DispatchRunnable pending = fragment.pendingRunnable;
        if (pending != null) {
            view.removeCallbacks(pending);
            fragment.pendingRunnable = null;
        }
        return false;
    }
}
