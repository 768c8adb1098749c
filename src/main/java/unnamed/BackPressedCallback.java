package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * Back-press callbacks of the screens, by kind. Kind 0 (FirmwareUpdateActivity) takes the back
 * press and does nothing with it: the update screen is left only through its buttons.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final int kind;

    public BackPressedCallback(int kind, boolean enabled) {
        super(enabled);
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
