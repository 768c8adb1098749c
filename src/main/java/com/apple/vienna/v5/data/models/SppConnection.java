/*
 * Holds everything needed for one SPP connection: the socket, client, Bluetooth device, adapter
 * type and a remote handler. The legacy flag is derived once, in the constructor, from the adapter
 * type. dropConnection closes the socket's streams and then the socket itself. onDisconnect hands
 * this holder to the handler's sendRequest using the Kotlin coroutine calling convention.
 */
package com.apple.vienna.v5.data.models;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.apple.beats.BeatsBase;
import com.apple.beats.BeatsClient;

import unnamed.BluetoothDeviceHandler;
import unnamed.BeatsDeviceHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

/**
 * SppConnection Class
 * This is a holder class that contains all the needed information to handle an SPP connection
 *
 * @param socket Socket of holder
 * @param client Client of holder
 * @param bluetoothDevice BluetoothDevice of holder
 * @param protocol Protocol of holder
 * @param beatsRemoteInterface BeatsRemoteInterface of holder
 */
public final class SppConnection implements BeatsDeviceHolder {
    public static final int $stable = 8;
    private final BluetoothSocket socket;
    private final BeatsClient client;
    private final BluetoothDevice bluetoothDevice;
    private final BeatsBase.AdapterType protocol;
    private final BluetoothDeviceHandler beatsRemoteInterface;

    /**
     * True if it is a legacy SPP Protocol; otherwise, false
     */
    private final boolean isLegacy;

    public SppConnection(BluetoothSocket socket, BeatsClient client, BluetoothDevice bluetoothDevice,
            BeatsBase.AdapterType protocol, BluetoothDeviceHandler beatsRemoteInterface) {
        this.socket = socket;
        this.client = client;
        this.bluetoothDevice = bluetoothDevice;
        this.protocol = protocol;
        this.beatsRemoteInterface = beatsRemoteInterface;
        // BTP, BCD and B2P count as legacy; since protocol is final, computing the flag once here
        // stays correct.
        isLegacy = getProtocol() == BeatsBase.AdapterType.BTP
                || getProtocol() == BeatsBase.AdapterType.BCD
                || getProtocol() == BeatsBase.AdapterType.B2P;
    }

    @Override
    public void dropConnection() {
        // The input stream is closed first, then the output stream, then the socket.
        try {
            socket.getInputStream().close();
            socket.getOutputStream().close();
            socket.close();
        } catch (Throwable e) {
            // sneakyThrow never returns; the throw keyword only lets the compiler see that this
            // branch ends.
            throw sneakyThrow(e);
        }
    }

    public BluetoothDeviceHandler getBeatsRemoteInterface() {
        return beatsRemoteInterface;
    }

    @Override
    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    @Override
    public BeatsClient getClient() {
        return client;
    }

    public BeatsBase.AdapterType getProtocol() {
        return protocol;
    }

    public final BluetoothSocket getSocket() {
        return socket;
    }

    public boolean isLegacy() {
        return isLegacy;
    }

    @Override
    public Object onDisconnect(Continuation<? super Unit> continuation) {
        // Under the coroutine convention, a COROUTINE_SUSPENDED marker must be passed straight up
        // so the caller resumes later; any other result is discarded and Unit returned.
        Object result = getBeatsRemoteInterface().sendRequest(this, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        // The socket and client are left out of the text.
        return "{ " +
                "bluetoothDevice: " + getBluetoothDevice() + ", " +
                "protocol: " + getProtocol() + ", " +
                "beatsRemoteInterface: " + getBeatsRemoteInterface() + " }";
    }

    /** Rethrows a checked exception without declaring it */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original checked exception propagates
        // unchanged without being declared.
        throw (T) thrown;
    }

}
