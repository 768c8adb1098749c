package o;

import com.apple.btpclient.BtpClient;
import com.apple.btpclient.ConnectionError;
import com.apple.btpclient.ConnectionStatus;

/**
 * Receives what a BtpClient reports: actions from the native session and connection changes.
 */
public interface BtpClientListener {
    /** Called on the native callback's thread for every action, successful or not. */
    void onClientAction(short action, byte param2, short err, byte[] data, int length, byte param1);

    void onConnectionStatusChanged(BtpClient client, ConnectionStatus status, ConnectionError error);
}
