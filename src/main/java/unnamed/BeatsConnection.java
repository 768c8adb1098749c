/*
 * Holds one Beats device's controller, Bluetooth device, adapter type and handler, and exposes
 * them through BeatsDeviceHolder. Disconnecting asks beatsRemoteInterface to send a request for
 * this connection as a Kotlin suspending call, while dropConnection does nothing.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import android.bluetooth.BluetoothDevice;

import com.apple.beats.BeatsBase;
import com.apple.beats.BeatsController;

public final class BeatsConnection
        implements BeatsDeviceHolder {
    public BeatsController client;
    public BluetoothDevice bluetoothDevice;
    public BeatsBase.AdapterType protocol;
    public BluetoothDeviceHandler beatsRemoteInterface;

    public BeatsConnection() {
    }

    /** The connection SppConnector registers for a client it started. */
    public BeatsConnection(BeatsController client) {
        this.client = client;
    }

    @Override
    public final BeatsController getClient() {
        return this.client;
    }

    @Override
    public final BluetoothDevice getBluetoothDevice() {
        return this.bluetoothDevice;
    }

    @Override
    public final void dropConnection() {
    }

    @Override
    public final Object onDisconnect(Continuation<? super Unit> continuation) {
        Object sendRequest = this.beatsRemoteInterface.sendRequest(this, continuation);
        if (sendRequest == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return sendRequest;
        }
        return Unit.INSTANCE;
    }

    /**
     * The transport part is always the literal LE_AUDIO, whatever the fields hold, and null fields
     * print as null.
     */
    public final String toString() {
        BluetoothDevice bluetoothDevice = this.bluetoothDevice;
        BeatsBase.AdapterType adapterType = this.protocol;
        BluetoothDeviceHandler beatsAbstractBluetooth = this.beatsRemoteInterface;
        StringBuilder sb = new StringBuilder();
        sb.append("{ bluetoothDevice: ");
        sb.append(bluetoothDevice);
        sb.append(", protocol: ");
        sb.append(adapterType);
        sb.append(", transport: ");


        sb.append("LE_AUDIO");

        sb.append(", beatsRemoteInterface: ");
        sb.append(beatsAbstractBluetooth);
        sb.append(" }");


        return sb.toString();
    }
}
