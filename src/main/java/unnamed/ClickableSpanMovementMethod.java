/*
 * Lets a TextView fire a ClickableSpan when a touch is released over the span's text. Every other
 * event, and any release over no span, goes to the base movement method.
 */
package unnamed;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public final class ClickableSpanMovementMethod extends BaseMovementMethod implements MovementMethod {
    public static ClickableSpanMovementMethod instance;

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout;
        int line;
        int off;
        // Action 1 is MotionEvent.ACTION_UP, so a span fires only on release.
        if (event.getAction() == 1) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            int x2 = x - widget.getTotalPaddingLeft();
            int y2 = y - widget.getTotalPaddingTop();
            // Removing padding and adding scroll turns view coordinates into layout coordinates,
            // e.g. a tap at x 50 with left padding 10 and scroll 20 lands at layout x 60.
            int x3 = x2 + widget.getScrollX();
            int y3 = y2 + widget.getScrollY();
            layout = widget.getLayout();
            ClickableSpan[] link = null;

            if (y3 >= 0) {
                if (y3 <= layout.getHeight()) {
                    line = layout.getLineForVertical(y3);
                    // Taps beside a line's text are ignored, so empty space past a short line does
                    // not trigger the span at that line's last character.
                    if (x3 >= layout.getLineLeft(line) && x3 <= layout.getLineRight(line)) {
                        off = layout.getOffsetForHorizontal(line, x3);
                        link = buffer.getSpans(off, off, ClickableSpan.class);
                    }
                }
            }

            if (link != null && link.length != 0) {
                link[0].onClick(widget);
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
