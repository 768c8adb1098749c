package unnamed;

import androidx.lifecycle.Observer;

/**
 * Observers of the call-control and microphone screens' state: the value is the choice the
 * device holds, and the screen marks it. Kind 4: MicrophoneFragment
 * (MicrophoneMode).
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
            default:
                ((MicrophoneFragment) fragment).updateMicrophoneIcon((MicrophoneMode) value);
                return;
        }
    }
}
