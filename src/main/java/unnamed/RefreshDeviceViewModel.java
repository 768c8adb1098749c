package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The v5 view model behind a device refresh; RefreshDeviceContinuation tells the app about a
 * refreshed device through its broadcaster.
 */
public final class RefreshDeviceViewModel extends ViewModel {
    public DeviceBroadcaster broadcaster;
}
