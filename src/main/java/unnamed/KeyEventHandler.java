package unnamed;

import android.view.KeyEvent;

/**
 * Extends ScreenCallbacks2 with a single key event hook.
 */
public interface KeyEventHandler extends ScreenCallbacks2 {
    /**
     * Handles a key event.
     */
    boolean onKeyPressed(KeyEvent keyEvent);
}
