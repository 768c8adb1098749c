/*
 * Runs one of three actions, fixed by actionType at construction, on the ConnectGuideBaseActivity
 * held by the owner fragment's listener field. The owner field has to be set before a click,
 * because onClick reads its listener directly. A null listener makes every action do nothing.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionType;
    public ProductTourSelectionFragment owner;

    public ActionClickListener(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionType;
        ProductTourSelectionFragment productTourSelectionFragment = this.owner;
        // Types 0 and 1 both show the guide, and type 1 sets autoCloseSuspended first. Any other
        // value shows the toolbar, hides the close item and enables the layout binder when
        // present. It then clears the suspension, calls startAutoClose and pops one back-stack
        // entry.
        if (i == 0) {
            ConnectGuideBaseActivity connectGuideBaseActivity = productTourSelectionFragment.listener;
            if (connectGuideBaseActivity != null) {
                connectGuideBaseActivity.showGuide();
            }
        } else if (i == 1) {
            ConnectGuideBaseActivity connectGuideBaseActivity2 = productTourSelectionFragment.listener;
            if (connectGuideBaseActivity2 != null) {
                connectGuideBaseActivity2.autoCloseSuspended = true;
                connectGuideBaseActivity2.showGuide();
            }
        } else {
            ConnectGuideBaseActivity connectGuideBaseActivity3 = productTourSelectionFragment.listener;
            if (connectGuideBaseActivity3 != null) {
                connectGuideBaseActivity3.toolbar.setVisibility(View.VISIBLE);
                connectGuideBaseActivity3.menuItemClose.setVisible(false);
                LayoutBinder layoutBinder = connectGuideBaseActivity3.layoutBinder;
                if (layoutBinder != null) {
                    layoutBinder.setEnabled(true);
                }
                connectGuideBaseActivity3.autoCloseSuspended = false;
                connectGuideBaseActivity3.startAutoClose();
                connectGuideBaseActivity3.getSupportFragmentManager().popBackStack();
            }
        }
    }
}
