package o;

import com.apple.btpclient.BluetoothPairThread;

import java.util.TimerTask;

/** Fires when no bond change arrived in time: the request fails and the wait ends. */
public final class PairTimeoutTask extends TimerTask {
    private final BluetoothPairThread thread;

    public PairTimeoutTask(BluetoothPairThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        BluetoothPairThread.notifyFailure(thread);
        BluetoothPairThread.releaseWait(thread);
    }
}
