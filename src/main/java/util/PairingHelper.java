package util;

import com.apple.btpclient.ConnectionError;
import com.apple.btpclient.ConnectionStatus;
import com.apple.btpclient.bluetooth.BtpClientBluetoothSpp;

import o.BluetoothCallbacks;

/**
 * Pairing step of the serial-port client: once bonded the connect starts again, now with a bonded
 * device; a failed pairing ends as a transport connect failure.
 */
public final class PairingHelper {

    public static final class PairingCallback extends BluetoothCallbacks.PairCallback {
        private final BtpClientBluetoothSpp client;

        public PairingCallback(BtpClientBluetoothSpp client) {
            this.client = client;
            this.listener = client::notifyConnected;
        }

        @Override
        public void onFailure() {
            BtpClientBluetoothSpp.updateState(client, BtpClientBluetoothSpp.BluetoothStatus.STATE_NONE);
            client.connectionStatus = ConnectionStatus.DISCONNECTED;
            BtpClientBluetoothSpp.postStatus(client, ConnectionStatus.DISCONNECTED, ConnectionError.CONNECTION_FAILED_TRANSPORT);
        }
    }
}
