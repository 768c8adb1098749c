package unnamed;

import com.apple.beats.BeatsClient;

/**
 * Listener for the partner and peer events a device reports while it looks for partners.
 */
public interface BeatsClientListener {

    void onPartnerModeChanged(BeatsClient.TwsMode mode);

    /**
     * Called for each peer found, with its battery level, its address and its name (the name BeatsClient
     * reads from the peer report).
     */
    void onPeerFound(int batteryLevel, String address, String name);
}
