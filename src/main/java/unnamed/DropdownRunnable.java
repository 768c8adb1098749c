/*
 * Runnable whose behavior depends on the mode. Mode 0 hides the selection highlight of the popup's
 * dropdown list and requests a new layout. Any other mode shows the popup again when its attached
 * list has more items than child views and no more child views than maxVisibleItems.
 */
package unnamed;

import android.view.View;

public final class DropdownRunnable implements Runnable {
    public final int mode;
    public DropdownPopup owner;

    public DropdownRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                DropdownListView dropdownListView = this.owner.dropDownList;
                if (dropdownListView != null) {
                    dropdownListView.setListSelectionHidden(true);
                    dropdownListView.requestLayout();
                }
                break;
            default:
                DropdownPopup dropdownPopup = this.owner;
                if (dropdownPopup.dropDownList != null) {
                    View view = dropdownPopup.dropDownList;
                    // For example, 20 items with 8 children and a maximum of 8 passes. 8 items
                    // with 8 children fails, because the count must exceed the child count.
                    if (view.isAttachedToWindow() && dropdownPopup.dropDownList.getCount() > dropdownPopup.dropDownList.getChildCount() && dropdownPopup.dropDownList.getChildCount() <= dropdownPopup.maxVisibleItems) {
                        dropdownPopup.popup.setInputMethodMode(2);
                        dropdownPopup.show();
                        break;
                    }
                }
                break;
        }
    }
}
