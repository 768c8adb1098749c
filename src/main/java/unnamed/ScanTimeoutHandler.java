package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Ends a BLE scan when its ten-minute message (what 600000, queued by startScanning) comes due.
 */
public final class ScanTimeoutHandler extends Handler {
    public final BleScanManager manager;

    public ScanTimeoutHandler(BleScanManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 600000) {
            manager.stopScanning();
        }
    }
}
