package unnamed;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

/**
 * Hands every BLE scan result to BleScanManager's scan handler thread as message 0, where
 * BeatsScanHandler parses it.
 */
public final class ScanResultCallback extends ScanCallback {
    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        BeatsScanHandler handler = BleScanManager.retryHandler;
        if (handler != null) {
            handler.obtainMessage(0, result).sendToTarget();
        }
    }
}
