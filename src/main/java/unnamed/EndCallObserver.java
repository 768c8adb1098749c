package unnamed;

import androidx.lifecycle.Observer;

/**
 * Observers of the call-control and microphone screens' state: the value is the choice the
 * device holds, and the screen marks it. Kind 3: EndCallFragment (EndCallMode); 4:
 * MicrophoneFragment (MicrophoneMode); 5: MuteCallFragment (EndCallPressTarget).
 */
public final class EndCallObserver implements Observer {
    public final int kind;
    public Object fragment;

    public EndCallObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 3:
                ((EndCallFragment) fragment).showSelectedIcon((EndCallMode) value);
                return;
            case 5:
                ((MuteCallFragment) fragment).updateSubtitle((EndCallPressTarget) value);
                return;
            default:
                ((MicrophoneFragment) fragment).updateMicrophoneIcon((MicrophoneMode) value);
                return;
        }
    }
}
