package unnamed;

import android.view.View;

/**
 * The buttons of TwsPairingFragment's leave-DJ-mode question (target: the fragment): kind 0 (yes)
 * leaves DJ mode and starts pairing, kind 1 (no) closes the screen.
 */
public final class ModeDialogButtonListener implements View.OnClickListener {
    public final int kind;
    public Object target;

    public ModeDialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PairingController2 controller = ((TwsPairingFragment) target).pairingController;
        if (kind == 0) {
            controller.leaveDjMode();
        } else if (controller.activity != null) {
            controller.activity.runUiTask();
        }
    }
}
