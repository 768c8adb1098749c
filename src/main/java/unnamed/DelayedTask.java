package unnamed;

import com.apple.beats.BeatsListener;

/**
 * Posted by DeviceEventHandler a second after a firmware transfer completes, when the accessory
 * restarts to install it: reports the dropped connection through its handler. kind is the role
 * number the callers give (14).
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public BeatsListener owner;

    public DelayedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        this.owner.dropConnection();
    }
}
