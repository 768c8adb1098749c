package o;

import com.apple.btpclient.BluetoothPairThread;

/** Posted to the main thread: removes the bond; a refused request fails and ends the wait. */
public final class UnpairTask implements Runnable {
    private final BluetoothPairThread thread;

    public UnpairTask(BluetoothPairThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (!BluetoothPairThread.invokeRemoveBond(thread, BluetoothPairThread.getDevice(thread))) {
            BluetoothPairThread.notifyFailure(thread);
            BluetoothPairThread.releaseWait(thread);
        }
    }
}
