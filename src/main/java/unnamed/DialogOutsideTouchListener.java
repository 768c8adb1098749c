/*
 * Decides whether a touch on a dialog window falls inside its content view, shifted by offsetX and
 * offsetY. Inside touches are left unhandled; outside touches perform a click on the view and are
 * then passed to the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public Dialog dialog;
    public int offsetX;
    public int offsetY;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View wrappedContentView = view.findViewById(android.R.id.content);
        // Example: offsetX 10, content left 5 and width 100 give a left edge of 15 and a right
        // edge of 115.
        int offsetLeft = this.offsetX + wrappedContentView.getLeft();
        int offsetRight = offsetLeft + wrappedContentView.getWidth();
        int offsetTop = this.offsetY + wrappedContentView.getTop();
        int offsetBottom = offsetTop + wrappedContentView.getHeight();
        RectF modalBounds = new RectF((float) offsetLeft, (float) offsetTop, (float) offsetRight, (float) offsetBottom);
        boolean insideTouch = modalBounds.contains(motionEvent.getX(), motionEvent.getY());
        if (insideTouch) {
            // Returning false leaves touches inside the content to normal view handling.
            return false;
        } else {
            MotionEvent event = MotionEvent.obtain(motionEvent);
            // A finger lift (ACTION_UP, value 1) outside the bounds is rewritten as ACTION_OUTSIDE
            // (value 4) on the copy made by obtain, so the dialog sees an outside touch and the
            // original event is left as it was.
            if (motionEvent.getAction() == 1) {
                event.setAction(4);
            }
            view.performClick();
            return this.dialog.onTouchEvent(event);
        }
    }
}
