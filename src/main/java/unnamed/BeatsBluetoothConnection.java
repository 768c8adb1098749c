/*
 * Wraps a BeatsListener and turns its callbacks into one result delivered through resultChannel.
 * getSupportedServices and connect are forwarded to baseConnection first. connect then packs the
 * client, the device, the B2P adapter type and the handler into a BeatsConnection for
 * resultChannel. dropConnection starts a ConnectorTask on an IO-dispatcher scope and, when z()
 * holds, hands resultChannel a failure instead. Every collaborator is a public field and must be
 * assigned before the first callback arrives.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import android.bluetooth.BluetoothDevice;

import com.apple.beats.BeatsBase;
import com.apple.beats.BeatsClient;
import com.apple.beats.BeatsListener;

public final class BeatsBluetoothConnection extends NoOpBeatsListener {
    /**
     * Gets getSupportedServices and connect before this class acts on them, and connect also
     * stores it in sessionHolder.
     */
    public BeatsListener baseConnection;
    public ListenerHolder sessionHolder;
    public BeatsClient beatsClient;
    public BluetoothDevice bluetoothDevice;
    public BluetoothDeviceHandler config;
    /**
     * Gets the outcome through f: a boxed BeatsConnection from connect, or a boxed failure from
     * dropConnection when z() returns true.
     */
    public CancellableContinuationImpl resultChannel;
    public BeatsConnector coroutineScope;

    @Override
    public final String[] getSupportedServices(BeatsProperties properties) {
        int flags = BeatsConnector.DEFAULT_FLAGS;
        String[] services = baseConnection.getSupportedServices(properties);
        ArraysKt.joinToString(services, ", ", "", "", -1, "...", null);
        return services;
    }

    @Override
    public final void connect(BeatsProperties properties) {
        int flags = BeatsConnector.DEFAULT_FLAGS;
        BeatsListener baseConnection = this.baseConnection;
        baseConnection.connect(properties);
        // The listener goes into the shared holder only after it has handled connect.
        sessionHolder.listener = baseConnection;
        BeatsClient beatsClient = this.beatsClient;
        BluetoothDevice bluetoothDevice = this.bluetoothDevice;
        // This method always tags the connection with the B2P adapter type.
        BeatsBase.AdapterType bleType = BeatsBase.AdapterType.B2P;
        BluetoothDeviceHandler config = this.config;

        BeatsConnection result = new BeatsConnection();
        result.client = beatsClient;
        result.bluetoothDevice = bluetoothDevice;
        result.protocol = bleType;
        result.beatsRemoteInterface = config;

        CancellableContinuationImpl continuation = resultChannel;
        continuation.f(ResultBox.box(result));
    }

    @Override
    public final void dropConnection() {
        int flags = BeatsConnector.DEFAULT_FLAGS;
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Starts a ConnectorTask for coroutineScope on a new IO-dispatcher scope and doesn't wait
        // for it before the continuation check below.
        CoroutineLauncher.launch(Utils.newScope(Dispatchers.getIO()), null, null, new ConnectorTask(coroutineScope, null, 1), 3);

        CancellableContinuationImpl continuation = resultChannel;
        // The failure is passed only when z() returns true; otherwise resultChannel is left
        // untouched.
        if (continuation.z()) {
            Throwable e = new Exception("Connection dropped by BeatsClient");
            continuation.f(ResultBox.box(ResultKt.createFailure(e)));
        }
    }
}
