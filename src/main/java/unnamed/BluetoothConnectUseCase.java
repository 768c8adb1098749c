/*
 * Opens an insecure RFCOMM socket to a device using the serial-port UUID, tries to connect it up
 * to maxAttempts times, and passes it on to an SppConnector run asynchronously. execute stores the
 * caller's scope and returns a cold flow built around SppConnectionProbe. launchConnection reads
 * that stored scope, so execute must run first. invoke is the generic entry point; it casts its
 * parameter and delegates to execute.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.apple.beats.BeatsBase;
import com.apple.beats.BeatsListener;
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class BluetoothConnectUseCase extends FlowViennaUseCase {
    public static final int DEFAULT_FLAGS = 0;
    public CoroutineScope scope;
    public final int maxAttempts = 3;

    public BluetoothConnectUseCase() {
    }

    /**
     * Returns a connected socket or null. A socket that fails every attempt is closed first, so
     * callers never receive one that is unconnected, and close errors are only logged. An
     * IOException while creating the socket also yields null.
     */
    public static final BluetoothSocket createSocket(BluetoothConnectUseCase useCase, BluetoothDevice device) {
        try {
            BluetoothSocket socket = device.createInsecureRfcommSocketToServiceRecord(SppUuids.SERIAL_PORT);
            if (useCase.connectWithRetries(socket)) {
                ViennaUseCase.Log.d(useCase.getTag(), "Bluetooth socket connection success!");
                return socket;
            }

            ViennaUseCase.Log.d(useCase.getTag(), "Bluetooth socket connection failed!");
            try {
                socket.close();
            } catch (IOException closeEx) {
                ViennaUseCase.Log.d(useCase.getTag(), "IOException on close(): " + closeEx.getMessage());
            }
            return null;
        } catch (IOException e) {
            ViennaUseCase.Log.d(useCase.getTag(), "IOException on createRfcommSocketToServiceRecord(): " + e.getMessage());
            return null;
        }
    }

    public static final Object launchConnection(BluetoothConnectUseCase bluetoothConnectUseCase,
                                                BluetoothDevice bluetoothDevice,
                                                BluetoothDeviceHandler bluetoothDeviceHandler,
                                                BluetoothSocket bluetoothSocket,
                                                BeatsListener beatsListener,
                                                BeatsBase.AdapterType adapterType,
                                                Continuation continuation) {
        // Only execute sets scope, so calling this before execute throws here.
        CoroutineScope coroutineScope2 = bluetoothConnectUseCase.scope;
        if (coroutineScope2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_scope");
            throw null;
        }

        // Awaits the deferred SppConnector work. As a compiled suspend call, the value is either
        // the connector's result or the suspension marker, which must be returned unchanged to the
        // caller.
        Object result = CoroutineLauncher.async(coroutineScope2,
                        new SppConnector(bluetoothDevice, adapterType, bluetoothSocket, bluetoothConnectUseCase, beatsListener, bluetoothDeviceHandler, null),
                        3).await(continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    /**
     * Returns false for a null socket. At most maxAttempts connect calls are made, with no pause
     * between them.
     */
    public final boolean connectWithRetries(BluetoothSocket socket) {
        boolean connected = false;
        if (socket == null) {
            return connected;
        }
        int attempts = 0;

        // If the first two connect calls throw and the third succeeds, the method returns true
        // after three attempts. If all three throw, the loop ends with connected still false.
        while (!connected && attempts < this.maxAttempts) {
            ++attempts;

            try {
                ViennaUseCase.Log.d(this.getTag(), "Trying bluetooth socket connection. Attempt: " + attempts);
                int timingMode = ConnectionTiming.mode;
                long timestamp = System.currentTimeMillis();
                socket.connect();
                BeatsCommand command = BeatsCommand.SOCKET;
                timestamp = System.currentTimeMillis();
                command.name();
                connected = true;
            } catch (IOException ex) {
                ViennaUseCase.Log.d(this.getTag(), "error connecting to SPP. Reason: " + ex.getMessage());
            }
        }

        return connected;
    }

    public final Flow execute(BluetoothConnectParams param) {
        ViennaUseCase.Log.d(this.getTag(), "invoke: " + param);
        // The scope is kept on the instance, so a later execute replaces the one used by any
        // following launchConnection.
        this.scope = param.scope;
        return FlowKt.flow(new SppConnectionProbe(this, param, null));
    }

    @Override
    public final String getTag() {
        // Yields the class's simple name prefixed with "vienna_", shared by every log line here.
        return StringUtils.concat("vienna_", Reflection.getOrCreateKotlinClass(BluetoothConnectUseCase.class).getSimpleName());
    }

    @Override
    public final Object invoke(ViennaUseCase.BaseParam request, Continuation continuation) {
        // A request that is not a BluetoothConnectParams causes a ClassCastException.
        return this.execute((BluetoothConnectParams) request);
    }
}
