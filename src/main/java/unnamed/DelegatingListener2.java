/*
 * Wraps another Completion: start copies twsMode onto the device before starting the delegate, and
 * stop only forwards, so all three fields must be set first.
 */
package unnamed;

import com.apple.beats.BeatsClient.TwsMode;
import com.apple.vienna.v4.application.managers.BeatsDevice;

public final class DelegatingListener2 implements Completion {
    public TwsMode twsMode;
    public Completion delegate;
    public BeatsDevice device;

    @Override
    public final void stop() {
        this.delegate.stop();
    }

    @Override
    public final void start() {
        this.device.twsMode = this.twsMode;
        this.delegate.start();
    }
}
