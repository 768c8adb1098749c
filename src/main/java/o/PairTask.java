package o;

import com.apple.btpclient.BluetoothPairThread;

/** Posted to the main thread: asks for the bond; a refused request fails and ends the wait. */
public final class PairTask implements Runnable {
    private final BluetoothPairThread thread;

    public PairTask(BluetoothPairThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (!BluetoothPairThread.invokeCreateBond(thread, BluetoothPairThread.getDevice(thread))) {
            BluetoothPairThread.notifyFailure(thread);
            BluetoothPairThread.releaseWait(thread);
        }
    }
}
