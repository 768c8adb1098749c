package unnamed;

import com.apple.vienna.v4.application.managers.DeviceEventHandler;
import kotlinx.coroutines.Job;

/**
 * What BeatsDeviceBridge.delegate holds: the v4 DeviceEventHandler its callbacks are handed on to
 * after the v5 work (a null manager hears nothing).
 */
public final class DeviceManagerHolder {
    public DeviceEventHandler manager;
    /** The session's monitor job for a legacy connection (ConnectionStateCheck and SppConnectionRefresh replace it). */
    public Job job;
}
