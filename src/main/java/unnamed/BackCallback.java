package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * Back-press callbacks of the screens; kind 1 is the limited-functionality screen's, which keeps
 * back from leaving it: the user answers with one of its two buttons.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final int kind;

    public BackCallback(int kind, boolean enabled) {
        super(enabled);
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
    }
}
