package unnamed;

import android.view.View;

/**
 * Kind 6: TwsPairingFragment's pairing instructions (target: the fragment; value: the drawable of
 * the mode's instruction image) shown in place of the list, the progress and the question.
 */
public final class UiRunnable implements Runnable {
    public final int kind;
    public Object target;
    public int value;

    public UiRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        TwsPairingFragment fragment = (TwsPairingFragment) target;
        fragment.instructionDeviceImage.setImage(value);
        fragment.instructionsLayout.setVisibility(View.VISIBLE);
        fragment.partnerListView.setVisibility(View.GONE);
        fragment.creatingGroupLayout.setVisibility(View.GONE);
        fragment.changeModeConfirmationView.setVisibility(View.GONE);
    }
}
