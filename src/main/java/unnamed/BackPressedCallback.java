package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.apple.vienna.v4.interaction.presentation.screens.update.FirmwareUpdateActivity;

/**
 * Back-press callbacks of the screens, by kind; target is the screen. Kind 0
 * (FirmwareUpdateActivity) hands the back press to the update presenter, which stops the transfer
 * and leaves.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final int kind;
    public Object target;

    public BackPressedCallback(int kind, boolean enabled) {
        super(enabled);
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        ((FirmwareUpdateActivity) target).stateMachine.onBackRequested();
    }
}
