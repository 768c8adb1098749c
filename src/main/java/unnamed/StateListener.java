package unnamed;

import com.apple.vienna.v4.application.managers.DeviceApi;

/**
 * Callbacks for device additions, removals, connections, updates, state codes and clearing.
 */
public interface StateListener {

    void onDeviceAdded(DeviceApi device);

    void onDeviceRemoved(DeviceApi device);

    void onDeviceConnected(DeviceApi device);

    void onDeviceUpdated(DeviceApi device);

    void onStateChanged(int state);

    void onCleared();
}
