package unnamed;

import android.widget.PopupWindow;

public abstract class PopupWindowHelper {
    /**
     * Forwards the flag to PopupWindow.setTouchModal unchanged.
     */
    public static void setPopupTouchModal(PopupWindow popupWindow, boolean touchable) {
        popupWindow.setTouchModal(touchable);
    }
}
