package unnamed;

import java.util.HashMap;
import java.util.HashSet;

/**
 * What the app remembers across device sessions: whether a connection is up, when each device
 * (by address) last disconnected, and the partner addresses currently grouped with a device.
 */
public final class DeviceSessionState {
    public static boolean connectionActive;
    public static final HashMap<String, Long> disconnectTimestamps = new HashMap<>();
    public static final HashSet<String> partnerAddresses = new HashSet<>();

    private DeviceSessionState() {
    }
}
