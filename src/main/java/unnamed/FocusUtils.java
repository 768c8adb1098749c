/*
 * Helpers for moving focus between views. relativeBounds maps a view's focused rectangle into
 * another view's coordinates, and requestFocusFrom picks what takes focus in a direction. Two
 * mappings convert between direction codes and View focus constants. The static buffers are shared
 * by all calls and overwritten each time.
 */
package unnamed;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

public abstract class FocusUtils {
    public static final int[] locationBuffer = new int[2];
    public static final Rect focusedRect = new Rect();

    /**
     * Subtracts view1's window location from view's and adds view's focused rect. E.g. view at
     * (100,200), view1 at (40,50) and a focused rect left 10, top 5, 30 wide and 20 high give
     * (70,155,100,175).
     */
    public static final Rect2 relativeBounds(View view, View view1) {
        int[] buffer = FocusUtils.locationBuffer;
        view.getLocationInWindow(buffer);
        int i = buffer[0];
        int i1 = buffer[1];
        view1.getLocationInWindow(buffer);
        int i2 = buffer[0];
        float f = (i1 - buffer[1]);
        Rect rect = FocusUtils.focusedRect;
        view.getFocusedRect(rect);
        float f1 = i - i2 + rect.left;
        float f2 = f + rect.top;
        float f3 = f1 + rect.width();
        float f4 = f + rect.top + rect.height();
        return new Rect2(f1, f2, f3, f4);
    }

    /**
     * A null direction asks for plain focus, and a non-group view takes focus with the direction
     * and rect. A group already focused succeeds at once, and a focusable group with no focused
     * descendant takes focus itself.
     */
    public static final boolean requestFocusFrom(View $this$requestFocusFrom, Integer direction, Rect rect) {
        if (direction == null) {
            return $this$requestFocusFrom.requestFocus();
        }
        if (!($this$requestFocusFrom instanceof ViewGroup)) {
            return $this$requestFocusFrom.requestFocus(direction.intValue(), rect);
        }
        ViewGroup i = (ViewGroup) $this$requestFocusFrom;
        if (i.isFocused()) {
            return true;
        }
        if (i.isFocusable() && !i.hasFocus()) {
            return i.requestFocus(direction.intValue(), rect);
        }
        if ($this$requestFocusFrom instanceof ComposeScopeRef) {
            return ((ComposeScopeRef) $this$requestFocusFrom).requestFocus(direction.intValue(), rect);
        }
        // With a rect, FocusFinder searches from that rect and the group itself is the fallback.
        // Without one, the search starts at the currently focused descendant and falls back to the
        // view.
        if (rect != null) {
            View findNextFocusFromRect = FocusFinder.getInstance().findNextFocusFromRect(i, rect, direction.intValue());
            if (findNextFocusFromRect != null) {
                return findNextFocusFromRect.requestFocus(direction.intValue(), rect);
            }
            return i.requestFocus(direction.intValue(), rect);
        }
        View findFocus = i.hasFocus() ? i.findFocus() : null;
        View findNextFocus = FocusFinder.getInstance().findNextFocus(i, findFocus, direction.intValue());
        if (findNextFocus != null) {
            return findNextFocus.requestFocus(direction.intValue());
        }
        return $this$requestFocusFrom.requestFocus(direction.intValue());
    }

    /**
     * Maps codes 5, 6, 3, 4, 1, 2 to View.FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT,
     * FOCUS_FORWARD and FOCUS_BACKWARD; any other code gives null.
     */
    public static final Integer directionToFocusKey(int direction) {
        if (direction == 5) {
            return Integer.valueOf(33);
        }
        if (direction == 6) {
            return Integer.valueOf(130);
        }
        if (direction == 3) {
            return Integer.valueOf(17);
        }
        if (direction == 4) {
            return Integer.valueOf(66);
        }
        if (direction == 1) {
            return 2;
        }
        if (direction == 2) {
            return 1;
        }
        return null;
    }

    /**
     * Inverts directionToFocusKey, e.g. 33 gives FocusKey.of(5); any value outside those six
     * constants gives null.
     */
    public static final FocusKey focusDirectionOf(int key) {
        if (key != 1) {
            if (key != 2) {
                if (key != 17) {
                    if (key != 33) {
                        if (key != 66) {
                            if (key != 130) {
                                return null;
                            }
                            return FocusKey.of(6);
                        }
                        return FocusKey.of(4);
                    }
                    return FocusKey.of(5);
                }
                return FocusKey.of(3);
            }
            return FocusKey.of(1);
        }
        return FocusKey.of(2);
    }
}
