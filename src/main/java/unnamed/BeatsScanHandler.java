/*
 * Filters Bluetooth LE scan results delivered as handler messages, parses their manufacturer
 * payload into a DeviceStatus and decides whether to post a connect notification. handleMessage
 * first checks the adapter, screen state, signal strength and firmware-transfer state, then parses
 * one of three payload layouts. Throttling uses static maps on BleScanManager keyed by device
 * address: deviceMap holds when a device was last announced, lastSeenMap when a B2P lid was last
 * seen closed, and rssiMap a disconnect time. Posting a notification stamps deviceMap, which
 * starts a 30-second quiet window for that address.
 */
package unnamed;

import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import com.apple.beats.BeatsBase;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.application.managers.BatteryStatus;
import com.apple.vienna.v4.coreutil.model.data.Product;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail.NoNetworkToAddPillActivity;

import java.util.LinkedHashMap;

public final class BeatsScanHandler extends Handler {

    /**
     * Owning scan manager; its callback supplies the Application used for catalog lookups, and its
     * listener receives notifications, while shared throttling state is read from BleScanManager
     * statics.
     */
    public final BleScanManager scanner;


    public BeatsScanHandler(BleScanManager bleScanner, Looper looper) {
        super(looper);
        this.scanner = bleScanner;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only message code 0 carries a scan result; every other code is ignored.
        if (msg.what != 0) {
            return;
        }

        // msg.obj must be a ScanResult; any other object type makes this cast throw
        // ClassCastException.
        ScanResult result = (ScanResult)msg.obj;
        ScanRecord record = result.getScanRecord();
        // Payload stored under company identifier 76; it is null when the advertisement carries
        // none, and then nothing further happens.
        byte[] data = record.getManufacturerSpecificData(76);
        
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without a Bluetooth adapter the result is dropped.
        if (bluetoothAdapter == null) {
            BluetoothLeScanner scanner = BleScanManager.scanner;
            return;
        }

        WindowManager windowManager = (WindowManager) BleScanManager.application.getSystemService("window");
        
        int displayState = windowManager.getDefaultDisplay().getState();
        // Collapses the display state to 1 when it equals Display.STATE_ON (2) and to 0 otherwise.
        displayState = displayState == 2 ? 1 : 0;
        
        // While the screen is on, the flag is cleared, so the check below blocks results only
        // while the screen is not on and the flag is still set.
        if (displayState != 0 && BleScanManager.receiverRegistered) {
            BleScanManager.receiverRegistered = false;
        }

        int rssi = result.getRssi();
        int rssiThreshold = -55;
        // Signals weaker than -55 dBm are dropped: -60 returns here, -50 continues.
        if (rssi < rssiThreshold || BleScanManager.receiverRegistered) {
            return;
        }

        FirmwareUpdateManager updateManager = FirmwareUpdateManager.getInstance(BleScanManager.application);
        
        // Parsing runs only when the update manager reports it cannot transfer now and the adapter
        // is enabled; otherwise the result is silently dropped.
        if (!updateManager.canTransferNow() && bluetoothAdapter.isEnabled()) {
            BluetoothDevice device = result.getDevice();
            ConnectionManagerHandle manager = ConnectionManager.getInstance(BleScanManager.application);
            ConnectionManager2 connectionManager2 = (ConnectionManager2)manager;
            BeatsDeviceApi currentDevice = connectionManager2.getConnectedDevice();
            DeviceStatus status = null;
            // A result from the device that is already connected is skipped by comparing its
            // Bluetooth address with the scanned one.
            if (currentDevice != null) {
                String deviceAddress = currentDevice.getBluetoothAddress();
                if (deviceAddress != null && deviceAddress.equals(device.getAddress())) {
                    device.getAddress();
                    return;
                }
            }

            if (data != null) {
                // Payloads of 17 bytes or more use the full parsers, exactly 4 bytes with a fixed
                // tail are handled further down, and any other length yields no status.
                if (data.length >= 17) {
                    Application context = scanner.callback.application;
                    if (data.length >= 17) {
                        byte vendorType = data[2];
                        boolean shouldProcessData;
                        // Type byte 7 selects the first layout; every other value goes to the
                        // layout with compact and full variants.
                        if (vendorType == 7) {
                            shouldProcessData = true;
                        } else {
                            shouldProcessData = false;
                        }

                        if (shouldProcessData) {
                            // Product ID is little-endian over bytes 3 and 4: data[3]=0x34 and
                            // data[4]=0x12 give 0x1234, that is 4660.
                            int productId = ((data[4] & 255) << 8) | (data[3] & 255);
                            Product product = DeviceCatalog.create(context).getProduct(productId);
                            // Unknown product IDs produce no status, so the scan result is
                            // ignored.
                            if (product == null) {
                                status = null;
                            } else {
                                DeviceStatus parsed = new DeviceStatus();
                                parsed.productId = productId;
                                parsed.product = product;
                                // Example: status byte 0x0B, binary 01011, gives connected true,
                                // primary location 1 and secondary location 1.
                                byte statusByte = data[5];
                                parsed.connected = (statusByte & 1) != 0; // Set connected based on the least significant bit
                                parsed.primaryLocation = (statusByte & 6) >> 1; // Extract primary location from bits 1-2
                                parsed.secondaryLocation = (statusByte & 24) >> 3; // Extract secondary location from bits 3-4

                                // Battery levels come from bytes 5 to 8; the map is copied into
                                // the status after clearing any earlier entries.
                                LinkedHashMap batteryLevels = AdvertDataParser.parseBatteryLevels(data, false, true, 5, 6, 7, 8);
                                parsed.batteryLevels.clear();
                                parsed.batteryLevels.putAll(batteryLevels);
                                // Color is read at byte 10, and the parser is told whether at most
                                // one battery level was found.
                                int colorId = AdvertDataParser.parseColorId(data, true, parsed.batteryLevels.size() <= 1, 5, 10);
                                parsed.colorId = colorId;
                                AdvertDataParser.skipBytes(data, false, 5, 6, 7, 8);
                                byte statusFlags = data[9];
                                parsed.lidOpenCount = statusFlags & 7; // Update lid open count based on bits 0-2

                                boolean isLidOpen = (statusFlags & 8) == 0; // Bit 3 is clear if lid is open
                                parsed.lidOpen = isLidOpen;

                                boolean showProxStatus = (statusFlags & 128) > 0; // Bit 7 is set for proximity status
                                parsed.showProxStatus = showProxStatus;
                                
                                // This layout never reports a paired device, so the paired checks
                                // below never drop it.
                                parsed.paired = false;
                                status = parsed;
                            }
                        } else {
                            int productId;
                            // A zero type byte selects the full layout and any other non-7 value
                            // the compact one; both hold the same fields at different offsets.
                            boolean compactLayout = data[2] != 0;
                            productId = ((data[4] & 255) << 8) | (data[3] & 255);
                            Product product = DeviceCatalog.create(context).getProduct(productId);
                            // Checks whether the collection returned for this product contains
                            // UNTETHERED, which changes how battery bytes are read.
                            boolean untethered = DeviceCatalog.create(context)
                                    .getSuggestedNames(productId, "999.999.999")
                                    .contains(BeatsDevice.Feature.UNTETHERED);
                            if (product == null) {
                                status = null;
                            } else {
                                DeviceStatus device2 = new DeviceStatus();
                                device2.productId = productId;
                                device2.product = product;
                                // Compact payloads read connected from byte 5 and both locations
                                // from byte 7; full payloads read all three from byte 11.
                                device2.connected = (data[compactLayout ? 5 : 11] & 1) != 0;
                                device2.primaryLocation = (data[compactLayout ? 7 : 11] & 6) >> 1;
                                device2.secondaryLocation = (data[compactLayout ? 7 : 11] & 24) >> 3;
                                
                                int batteryIndex1;
                                int batteryIndex2;
                                int batteryIndex3;
                                int batteryIndex4;
                                // Battery offsets in the order passed below: compact uses 7, 6, 6,
                                // 7; full uses 11, 12, 13, 14.
                                if (compactLayout) {
                                    batteryIndex1 = 7;
                                    batteryIndex2 = 7;
                                    batteryIndex3 = 6;
                                    batteryIndex4 = 6;
                                } else {
                                    batteryIndex1 = 14;
                                    batteryIndex2 = 11;
                                    batteryIndex3 = 12;
                                    batteryIndex4 = 13;
                                }
                                
                                LinkedHashMap batteryLevels = AdvertDataParser.parseBatteryLevels(data, compactLayout, untethered, batteryIndex2, batteryIndex3, batteryIndex4, batteryIndex1);
                                device2.batteryLevels.clear();
                                device2.batteryLevels.putAll(batteryLevels);
                                // shouldProcessData is always false in this branch, so false
                                // reaches the parser; color is read at byte 7 or 11.
                                device2.colorId = AdvertDataParser.parseColorId(data, shouldProcessData, device2.batteryLevels.size() <= 1, compactLayout ? 7 : 11, 16);
                                AdvertDataParser.skipBytes(data, compactLayout, batteryIndex2, batteryIndex3, batteryIndex4, batteryIndex1);
                                
                                // Lid, proximity and address fields are parsed only for B2P
                                // products, from byte 8 in compact payloads or byte 15 in full
                                // ones.
                                if (product.getAdapterType().equals(BeatsBase.AdapterType.B2P)) {
                                    device2.lidOpenCount = data[compactLayout ? 8 : 15] & 7;
                                    device2.lidOpen = (data[compactLayout ? 8 : 15] & 8) == 0;
                                    device2.showProxStatus = (data[compactLayout ? 8 : 15] & 128) > 0;
                                    // Full payloads embed a six-byte address in bytes 5 to 10,
                                    // written as uppercase hex pairs joined by colons: bytes 0A 1B
                                    // 2C 3D 4E 5F give 0A:1B:2C:3D:4E:5F.
                                    if (!compactLayout) {
                                        StringBuilder sb = new StringBuilder();
                                        for (int i = 5; i <= 10; i++) {
                                            sb.append(String.format("%02X", data[i]));
                                            if (i != 10) {
                                                sb.append(":");
                                            }
                                        }
                                        device2.address = sb.toString();
                                    } else {
                                        device2.address = null;
                                    }
                                    // Compact B2P payloads count as paired, which makes the B2P
                                    // branch below return early.
                                    device2.paired = compactLayout;

                                } else {
                                    byte flags = data[15];
                                }
                                status = device2;
                            }
                        }
                    } else {
                        status = null;
                    }

                    // Name comes from the BluetoothDevice, and the address falls back to the
                    // scanned device's address when the payload supplied none.
                    if (status != null) {
                        status.name = device.getName();
                        BluetoothLeScanner scanner = BleScanManager.scanner;
                        status.toString();
                        if (status.address == null) {
                            status.address = device.getAddress();
                        }
                    }
                } else if (data.length == 4 && data[2] == 0 && data[3] == 38) {
                    status = new DeviceStatus();
                    int productId = ((data[3] & 255) << 8) | (data[2] & 255);
                    status.name = device.getName();
                    status.productId = productId;
                    status.colorId = data[0];
                    status.address = device.getAddress();
                    Product product = new Product(0);
                    product.useBtpProtocol();
                    status.product = product;
                } else {
                    status = null;
                }

                if (status != null) {
                    // BTP devices are skipped if their address is already in scanResults or they
                    // were announced within the last 30 seconds.
                    if (status.product.getAdapterType() == BeatsBase.AdapterType.BTP) {
                        if (BleScanManager.scanResults.contains(status.address)) {
                            result.getDevice().getAddress();
                            return;
                        }
                        if (!BleScanManager.deviceMap.containsKey(status.address)) {
                            // A stored 0 means never announced; the elapsed time then equals
                            // seconds since the epoch, far above 30, so the device passes.
                            BleScanManager.deviceMap.put(status.address, 0L);
                        }
                        
                        long time = (System.currentTimeMillis() - (Long) BleScanManager.deviceMap.get(status.address)) / 1000;
                        if (time <= 30L) {
                            String.format("Device %s already found %d seconds ago", status.address, (int)time);
                            return;
                        }
                        // rssiMap holds a disconnect time in milliseconds here; a device
                        // disconnected under 10 seconds ago is ignored, so 8.5 s returns while 12
                        // s continues.
                        if (BleScanManager.rssiMap.containsKey(status.address)) {
                            Long disconnectMillis = (Long) BleScanManager.rssiMap.get(status.address);
                            long calc = System.currentTimeMillis() - disconnectMillis.longValue();
                            String address = status.address;
                            if (calc / 1000 < 10L) {
                                Float disconnectTimeFloat = (float)calc / 1000.0F;
                                String.format("Device %s disconnected %.2f seconds ago: ignoring", address, disconnectTimeFloat);
                                return;
                            }
                            String.format("Device %s disconnected %.2f seconds ago", address, (float)calc / 1000.0F);
                        }
                    } else {
                        long currentTime;
                        
                        // B2P devices: paired ones are dropped, and a result within 5 seconds of
                        // the lid-closed time in lastSeenMap is ignored.
                        if (status.product.getAdapterType() == BeatsBase.AdapterType.B2P) {
                            if (status.paired) {
                                return;
                            }

                            if (!BleScanManager.deviceMap.containsKey(status.address)) {
                                BleScanManager.deviceMap.put(status.address, 0L);
                            }

                            if (!BleScanManager.lastSeenMap.containsKey(status.address)) {
                                BleScanManager.lastSeenMap.put(status.address, 0L);
                            }

                            currentTime = (System.currentTimeMillis() - (Long) BleScanManager.lastSeenMap.get(status.address)) / 1000;
                            if (currentTime < 5L) {
                                return;
                            }

                            if (!status.lidOpen) {
                                // Lid closed: withdraw the "found" notification for this device
                                ConnectionViewModel scanListener2 = scanner.listener;
                                if (scanListener2 != null) {
                                BeatsBudConnector connector = scanListener2.getConnector();
                                BeatsNotificationManager notifications = (BeatsNotificationManager) connector.beatsManager.getValue();
                                String address = status.address;
                                ViewGroupHelper presenter = notifications.notificationHelper;
                                // NotificationManager.cancel removes only a notification posted
                                // under the same tag and ID, here the tag beats_found_tag and the
                                // address hash.
                                int hashCode = address.hashCode();
                                ((NotificationManager) presenter.pending).cancel("beats_found_tag", hashCode);
                                }
                                BatteryStatus.releaseDevice(null);

                                // Resetting the found time to 0 lets the next lid-open result
                                // notify at once, while the lastSeen stamp holds results off for 5
                                // seconds.
                                BleScanManager.deviceMap.put(status.address, 0L);
                                BleScanManager.lastSeenMap.put(status.address, System.currentTimeMillis());
                                return;
                            }

                            // With the lid open, a device announced less than 30 seconds ago is
                            // not announced again.
                            currentTime = ((System.currentTimeMillis() - (Long) BleScanManager.deviceMap.get(status.address)) / 1000);
                            if (currentTime < 30L) {
                                String.format("Device %s already found %d seconds ago", status.address, (int)currentTime);
                                return;
                            }
                        } else {
                            // Other adapter types: paired devices are dropped; a first sighting
                            // records 0 and continues, a later one within 30 seconds returns, and
                            // one after that resets the time to 0 and continues.
                            if (status.paired) {
                                return;
                            }
                            
                            if (!BleScanManager.deviceMap.containsKey(status.address)) {
                                BleScanManager.deviceMap.put(status.address, 0L);
                            } else {
                                currentTime = (System.currentTimeMillis() - (Long) BleScanManager.deviceMap.get(status.address)) / 1000;
                                String address = status.address;
                                if (currentTime < 30L) {
                                    String.format("Device %s already found %d seconds ago", address, (int)currentTime);
                                    return;
                                }
                                BleScanManager.deviceMap.put(address, 0L);
                            }
                        }
                    }

                    // A notification needs an unpaired device and a listener, and both steps below
                    // run only when DebugFlags.enabled is set.
                    if (!status.paired && scanner.listener != null) {
                        if (DebugFlags.enabled) {
                            int productId = status.productId;
                            // For the listener's default product, a missing network opens
                            // NoNetworkToAddPillActivity instead of posting a notification.
                            if (productId == scanner.listener.defaultProductId) {
                                ConnectionViewModel listener = scanner.listener;
                                
                                CardSettings cardSettings = (CardSettings) listener.cardSettingsState.getValue();
                                if (!cardSettings.isNetworkAvailable()) {
                                    ViewContext connectFlow = (ViewContext) scanner.listener.contextFlow.getValue();
                                    Context context = connectFlow.context;
                                    Intent intent = new Intent(context, NoNetworkToAddPillActivity.class);
                                    intent.setFlags(0x34000000);
                                    context.startActivity(intent);
                                    return;
                                }
                            }
                        }

                        if (DebugFlags.enabled) {
                            ConnectionViewModel listener = scanner.listener;
                            BeatsBudConnector connector = listener.getConnector();

                            BeatsNotificationManager manager2 = (BeatsNotificationManager)connector.beatsManager.getValue();
                            String address = status.address;
                            
                            // Posts the notification for this address with a pending intent that
                            // connects to this status.
                            manager2.postDelayedNotification(1, address, null, status, connector.createConnectPendingIntent(status, false));

                            // Keeps the announced status on the listener.
                            listener.deviceStatusRef = status;

                            // Stamping the current time starts the 30-second window checked on
                            // later results for this address.
                            BleScanManager.deviceMap.put(status.address, System.currentTimeMillis());
                        }
                    }
                }
            }
        }
    }
}
