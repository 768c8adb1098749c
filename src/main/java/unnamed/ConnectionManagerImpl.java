package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * ConnectionManager2 as the screens name it when they cast ConnectionManager.getInstance: the
 * connected device and the compat helper their subscriptions come from.
 */
public interface ConnectionManagerImpl extends ConnectionManagerHandle {
    WakeLockManager getCompat();

    /** The device the screens act on: the connected one, or null. */
    default BeatsDeviceApi getCurrentDevice() {
        return getConnectedDevice();
    }
}
