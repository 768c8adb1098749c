package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/** Asks a device that does not report its battery by itself (BCD, BATTERY_POLLING) for its levels. */
public final class BatteryPoller {
    public static void poll(BeatsDeviceApi device) {
        BatteryPollingScheduler.handler.post(device::retrieveBatteryLevel);
    }
}
