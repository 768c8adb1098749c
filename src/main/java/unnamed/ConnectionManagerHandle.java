package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/**
 * The app's connection manager as ConnectionManager.getInstance hands it out; ConnectionManager2
 * implements it.
 */
public interface ConnectionManagerHandle {
    /** The active device while it is connected, else null. */
    BeatsDeviceApi getConnectedDevice();
}
