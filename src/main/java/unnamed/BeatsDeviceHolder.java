package unnamed;

import android.bluetooth.BluetoothDevice;

import com.apple.beats.BeatsController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * One live device connection of the v5 stack (a serial SppConnection or an LE audio
 * BeatsConnection): its device, its client, and how it closes.
 */
public interface BeatsDeviceHolder {
    BeatsController getClient();

    BluetoothDevice getBluetoothDevice();

    void dropConnection();

    /** Suspends until the remote service has handled the disconnect. */
    Object onDisconnect(Continuation<? super Unit> continuation);
}
