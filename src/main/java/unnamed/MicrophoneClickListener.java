/*
 * Turns a row tap into a microphone-mode choice: kind fixes the mode when the listener is built,
 * and onClick passes it to the fragment, which must be set before the first click.
 */
package unnamed;

import android.view.View;

/** The microphone screen's rows: kind 0 picks AUTOMATICALLY, 1 LEFT and 2 RIGHT. */
public final class MicrophoneClickListener implements View.OnClickListener {
    public final int kind;
    public MicrophoneFragment fragment;

    public MicrophoneClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.selectMicrophoneMode(MicrophoneMode.AUTOMATICALLY);
                return;
            case 1:
                fragment.selectMicrophoneMode(MicrophoneMode.LEFT);
                return;
            // Any kind other than 0 or 1 lands here and picks RIGHT.
            default:
                fragment.selectMicrophoneMode(MicrophoneMode.RIGHT);
                return;
        }
    }
}
