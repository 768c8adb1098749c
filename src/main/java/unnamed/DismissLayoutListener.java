/*
 * When the popup is dismissed, detaches layoutListener from the host view's tree observer so it
 * gets no more layout callbacks; host and layoutListener must be set beforehand.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class DismissLayoutListener implements PopupWindow.OnDismissListener {
    public MenuPopupHost host;

    public PopupGlobalLayoutListener layoutListener;

    @Override
    public final void onDismiss() {
        ViewTreeObserver observer = this.host.view.getViewTreeObserver();
        if (observer != null) {
            observer.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
