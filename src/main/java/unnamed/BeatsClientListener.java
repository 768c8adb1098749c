package unnamed;

import com.apple.beats.BeatsClient;

/**
 * Listener for BeatsClient events
 */
public interface BeatsClientListener {

    void onConnectionChanged(BeatsClient.TwsMode mode);

    /**
     * Called with each command's result code, topic and data.
     */
    void onCommandResult(int result, String topic, String data);
}
