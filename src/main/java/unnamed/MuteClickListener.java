/*
 * Turns a tap on either mute row into one applyMuteControl call on the fragment, with the press
 * target picked by kind.
 */
package unnamed;

import android.view.View;

/** The mute screen's rows: kind 0 picks PRESS_ONCE, 1 PRESS_TWICE. */
public final class MuteClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be set before the first tap, since onClick calls through it without a null check.
     */
    public MuteCallFragment fragment;

    public MuteClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.applyMuteControl(EndCallPressTarget.PRESS_ONCE);
                return;
            // Every kind other than 0 lands here, not only 1.
            default:
                fragment.applyMuteControl(EndCallPressTarget.PRESS_TWICE);
                return;
        }
    }
}
