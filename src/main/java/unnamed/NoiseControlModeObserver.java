package unnamed;

import androidx.lifecycle.Observer;

/**
 * Kind 0: NoiseControlFragment follows its controller's state; a state carrying the listening
 * mode rotation marks the modes in it.
 */
public final class NoiseControlModeObserver implements Observer {
    public final int kind;
    public NoiseControlFragment fragment;

    public NoiseControlModeObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (value instanceof ConnectionFlags) {
            fragment.updateIconVisibility((ConnectionFlags) value);
        }
    }
}
