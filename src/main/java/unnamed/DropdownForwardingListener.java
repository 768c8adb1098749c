/*
 * Touch forwarder for the source spinner that reports popupHelper as its popup and, when asked
 * whether a swipe may start, opens the spinner's popup if it is closed.
 */
package unnamed;

public final class DropdownForwardingListener extends TouchForwarder {
    public final DropdownSpinner spinner;
    public final DropdownPopup popupHelper;

    public DropdownForwardingListener(DropdownSpinner spinner, DropdownSpinner source, DropdownPopup popupHelper) {
        super(source);
        this.spinner = spinner;
        this.popupHelper = popupHelper;
    }

    @Override
    public final DismissibleMenu getPopup() {
        return this.popupHelper;
    }

    /**
     * Always allows the swipe; the popup is shown with the spinner's text direction and alignment
     * only while its internal popup is not showing, so repeat calls do not show it again.
     */
    @Override
    public final boolean isSwipeAllowed() {
        DropdownSpinner spinner = this.spinner;
        if (!spinner.getInternalPopup().isShowing()) {
            spinner.popup.show(spinner.getTextDirection(), spinner.getTextAlignment());
        }
        return true;
    }
}
