/*
 * Each row listener sends one end-call mode to its fragment's sendEndCallControl, chosen by kind;
 * any kind other than 0 also sends PRESS_TWICE. The fragment field must be set before the first
 * click.
 */
package unnamed;

import android.view.View;

/** The end-call screen's rows: kind 0 picks PRESS_ONCE, 1 PRESS_TWICE. */
public final class ClickListener2 implements View.OnClickListener {
    public final int kind;
    public EndCallFragment fragment;

    public ClickListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.sendEndCallControl(EndCallMode.PRESS_ONCE);
                return;
            // Any kind but 0 lands here, so an unexpected kind still sends PRESS_TWICE.
            default:
                fragment.sendEndCallControl(EndCallMode.PRESS_TWICE);
                return;
        }
    }
}
