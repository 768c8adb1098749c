/*
 * Bridges the system bond broadcast to a waiting BluetoothPairThread: each event is matched to the
 * thread's device by address, then judged against the thread's requested action, and every
 * decisive state both reports a result and releases the thread.
 */
package o;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.apple.btpclient.BluetoothPairThread;

/**
 * Watches BOND_STATE_CHANGED for the thread's device: reaching the requested state succeeds, a
 * pairing that falls back to no bond fails; either ends the thread's wait.
 */
public final class BondStateReceiver extends BroadcastReceiver {
    private final BluetoothPairThread thread;

    public BondStateReceiver(BluetoothPairThread thread) {
        this.thread = thread;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        BluetoothDevice expected = BluetoothPairThread.getDevice(thread);
        // Broadcasts without a device extra, or for another address, are ignored.
        if (device == null || !device.getAddress().equals(expected.getAddress())) {
            return;
        }
        // A missing state extra becomes ERROR, which no branch below handles, so the thread keeps
        // waiting.
        int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
        if (BluetoothPairThread.getAction(thread) == BluetoothPairThread.BluetoothAction.PAIR) {
            // BOND_BONDING and other states fall through without a result, leaving the wait open.
            if (state == BluetoothDevice.BOND_BONDED) {
                BluetoothPairThread.notifyAlreadyBonded(thread);
                BluetoothPairThread.releaseWait(thread);
            } else if (state == BluetoothDevice.BOND_NONE) {
                BluetoothPairThread.notifyFailure(thread);
                BluetoothPairThread.releaseWait(thread);
            }
        } else if (state == BluetoothDevice.BOND_NONE) {
            // For an unpair, reaching no bond is the success; notifyAlreadyBonded serves as the
            // success report in both directions.
            BluetoothPairThread.notifyAlreadyBonded(thread);
            BluetoothPairThread.releaseWait(thread);
        }
    }
}
