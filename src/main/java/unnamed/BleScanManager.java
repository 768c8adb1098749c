/*
 * Runs a Bluetooth LE scan for known products, using shared static state so that every instance
 * controls one scan. startScanning builds one manufacturer-data filter per product and arms a
 * timeout message on scanHandler. It then starts the scan and registers a screen on/off receiver.
 * stopScanning undoes each step. application, scanHandler and retryHandler must be set before use,
 * or a NullPointerException is thrown.
 */
package unnamed;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.IntentFilter;
import android.os.Handler;

import com.apple.beats.BeatsBase;
import com.apple.vienna.v4.coreutil.model.data.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class BleScanManager {
    private static final String TAG = "vienna_" + BleScanManager.class.getSimpleName();

    public static Application application;
    public static boolean scanning = false;
    public static BluetoothLeScanner scanner;

    public static final ArrayList scanResults = new ArrayList();
    /**
     * These maps and scanResults are static, so every instance and callback reads and writes the
     * same collections.
     */
    public static final HashMap deviceMap = new HashMap();
    public static final HashMap lastSeenMap = new HashMap();
    public static final HashMap rssiMap = new HashMap();

    public ConnectionViewModel listener;
    public ScanTimeoutHandler scanHandler;
    public AdvertDataParser callback;

    /**
     * Does nothing when there is no adapter, no LE scanner, a scan already running, or Bluetooth
     * turned off.
     */
    public final void startScanning() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (scanner == null) {
                scanner = bluetoothAdapter.getBluetoothLeScanner();
            }
            if (scanner != null && !scanning && bluetoothAdapter.isEnabled()) {
                scanResults.clear();
                // A productFilterId of -1 scans for every catalog product. An id the catalog
                // cannot find also falls back to all products.
                int productId = productFilterId;
                ArrayList products = new ArrayList();
                if (productId != -1) {
                    Product product = DeviceCatalog.getInstance(application).findProduct(productId);

                    if (product != null) {
                        products.add(product);
                    }
                }
                if (products.isEmpty()) {
                    products.addAll(DeviceCatalog.getInstance(application).getProducts());
                }
                ArrayList<ScanFilter> filters = new ArrayList<>();
                Iterator iterator = products.iterator();

                while (iterator.hasNext()) {
                    Product product = (Product) iterator.next();
                    // A non-numeric product id throws NumberFormatException here, before the scan
                    // starts and before scanning is set.
                    int prod = Integer.parseInt(product.getId());
                    String.format("    product_id = %04X", new Object[]{Integer.valueOf(prod)});
                    byte[] manufacturerData;
                    byte[] manufacturerDataMask;

                    // the product id is matched little-endian at a position that depends on the protocol
                    if (BeatsBase.AdapterType.BTP.equals(product.getAdapterType())) {
                        // Example: prod 0x200A puts byte 0x0A and then 0x20 into the data.
                        manufacturerData = new byte[]{0, -112, (byte) (prod & 255), (byte) ((prod & '\uff00') >> 8)};
                        // In a mask, a byte of -1 (0xFF) must match the data and a byte of 0 is
                        // ignored. Each mask has the same length as its data, which
                        // ScanFilter.Builder requires.
                        manufacturerDataMask = new byte[]{0, -1, -1, -1};
                    } else if (BeatsBase.AdapterType.B2P.equals(product.getAdapterType())) {
                        manufacturerData = new byte[]{7, 0, 0, (byte) (prod & 255), (byte) ((prod & '\uff00') >> 8)};
                        manufacturerDataMask = new byte[]{-1, 0, 0, -1, -1};
                    } else {
                        manufacturerData = new byte[]{7, 15, 0, (byte) (prod & 255), (byte) ((prod & '\uff00') >> 8)};
                        manufacturerDataMask = new byte[]{-1, -1, 0, -1, -1};
                    }

                    // The filters are alternatives: an advertisement that matches any one of them
                    // is reported.
                    filters.add((new ScanFilter.Builder()).setManufacturerData(76, manufacturerData, manufacturerDataMask).build());
                }


                ScanSettings.Builder builder = new ScanSettings.Builder();

                builder.setScanMode(0);
                ScanSettings.Builder scanSettingsBuilder = builder;
                builder.setNumOfMatches(1);

                ScanTimeoutHandler handler = scanHandler;
                int what = 600000;
                long duration = 600000;

                // The message code and the delay share the value 600000. The delay is in
                // milliseconds, ten minutes, and stopScanning removes this code.
                handler.sendEmptyMessageDelayed(what, duration);

                scanner.startScan(filters, scanSettingsBuilder.build(), scanCallback);

                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.SCREEN_ON");
                filter.addAction("android.intent.action.SCREEN_OFF");
                application.registerReceiver(screenReceiver, filter);
                // The flag is set only after the receiver is registered, so stopScanning
                // unregisters once for each registration.
                scanning = true;
            }
        }
    }

    public final void stopScanning() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (scanner != null && bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                // stopScan is called only while the adapter is enabled. The handler messages below
                // are cleared on every call.
                scanner.stopScan(scanCallback);
            }
        }


        retryHandler.removeMessages(0);
        Handler handler = scanHandler;

        handler.removeMessages(600000);
        handler.removeMessages(10000);

        if (scanning) {
            application.unregisterReceiver(screenReceiver);
            scanning = false;
        }
    }

    public static boolean receiverRegistered = false;
    public static BeatsScanHandler retryHandler;
    public static int productFilterId;

    public static final SystemStateReceiver screenReceiver = new SystemStateReceiver(1);

    public static final ScanResultCallback scanCallback = new ScanResultCallback();
}
