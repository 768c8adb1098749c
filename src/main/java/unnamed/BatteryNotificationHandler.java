/*
 * Acts as a flow collector for an owning handler, and the kind given at construction picks one of
 * three reactions to each emitted value. Configuration emissions re-post an active battery
 * notification with what is left of its timeout, but only when the screen width or orientation
 * changes. Connection emissions schedule the connected and optional notifications for the device
 * that is connected at that moment. Address emissions cancel that address's associate-request
 * notification, but only while the app is in the foreground. The owner field must be set before
 * the first emission, since every branch reads it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.util.Log;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

/** Updates notifications on configuration, connection and associate-request changes of the {@linkplain #owner}. */
public final class BatteryNotificationHandler implements FlowCollector {

    /**
     * Supplies the notification manager, connection manager and log tag, and is read on every
     * emission.
     */
    public BeatsNotificationHandler2 owner;
    public final int kind;

    public BatteryNotificationHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object emit(Object obj, Continuation cont) {
        // kind decides what obj is: 0 is a Configuration, 1 a Boolean, anything else a String
        // address. Every branch returns Unit.INSTANCE.
        switch (kind) {
            case 0: // configuration changed: re-post the battery notification for the new layout
                final Configuration configuration = (Configuration) obj;
                Unit unit = Unit.INSTANCE;
                final BeatsNotificationManager beatsNotificationManager = owner.notificationManager;
                // The getClass() calls only force a NullPointerException when the value is null.
                beatsNotificationManager.getClass();
                configuration.getClass();

                final int smallestScreenWidthDp = configuration.smallestScreenWidthDp;
                final int orientation = configuration.orientation;
                BeatsDeviceApi connectedDevice;
                long currentTimeDifferenceToTimeout;
                // The stored width and orientation are updated first, so a repeated identical
                // configuration does nothing.
                if (smallestScreenWidthDp != beatsNotificationManager.smallestScreenWidthDp || orientation != beatsNotificationManager.orientation) {
                    beatsNotificationManager.smallestScreenWidthDp = smallestScreenWidthDp;
                    beatsNotificationManager.orientation = orientation;
                    // Needs both an active battery notification under this tag and a connected
                    // device, or nothing is re-posted.
                    if (beatsNotificationManager.hasActiveNotification("beats_battery_tag") && (connectedDevice = ((ConnectionManager2) beatsNotificationManager.deviceSource).getConnectedDevice()) != null) {

                        // The remaining time is the timeout minus the time since the last
                        // notification: with a 10000 ms timeout sent 4000 ms ago, 6000 ms remain;
                        // sent 12000 ms ago gives -2000, which is clamped to 0, and nothing is
                        // re-posted.
                        currentTimeDifferenceToTimeout = beatsNotificationManager.defaultTimeout - (System.currentTimeMillis() - beatsNotificationManager.lastNotifiedTime);
                        if (currentTimeDifferenceToTimeout < 0L) {
                            currentTimeDifferenceToTimeout = 0L;
                        }

                        if (currentTimeDifferenceToTimeout > 0L) {
                            Notification notification = beatsNotificationManager.buildBatteryStatusNotification(connectedDevice,currentTimeDifferenceToTimeout);
                            if (notification != null) {
                                final ViewGroupHelper notificationHelper = beatsNotificationManager.notificationHelper;
                                // The address hash is used as the id under the same tag, so notify
                                // replaces the existing notification rather than adding a second
                                // one.
                                final int hashCode = connectedDevice.getBluetoothAddress().hashCode();

                                ((NotificationManager) notificationHelper.pending).notify("beats_battery_tag", hashCode, notification);
                            }
                        }
                    }
                }
                return unit;

            case 1: // connection state changed

                // Unboxing throws if the emitted value is null, and a false value does nothing.
                final boolean connected = (boolean) obj;
                final BeatsNotificationHandler2 notificationHandler = owner;
                unit = Unit.INSTANCE;
                final BeatsNotificationManager beatsNotificationManager2 = notificationHandler.notificationManager;
                if (connected) {
                    connectedDevice = ((ConnectionManager2) notificationHandler.connectionManager).getConnectedDevice();
                    if (connectedDevice != null) {
                        final String bluetoothAddress = connectedDevice.getBluetoothAddress();
                        bluetoothAddress.getClass();
                        // The address is fetched and null-checked before each call, first for the
                        // connected notification, then for the optional one.
                        beatsNotificationManager2.scheduleConnectedNotification(connectedDevice, bluetoothAddress);

                        final String bluetoothAddress2 = connectedDevice.getBluetoothAddress();
                        bluetoothAddress2.getClass();
                        beatsNotificationManager2.scheduleOptionalNotification(connectedDevice, bluetoothAddress2);
                    }
                }
                return unit;

            default: // associate request notification shown for a bluetooth address
                final String address = (String) obj;
                unit = Unit.INSTANCE;
                String tag = owner.tag;
                // In the background the notification stays in place and only a debug message is
                // logged.
                if (AppForegroundState.isForeground) {
                    final BeatsNotificationManager beatsNotificationManager3 = owner.notificationManager;
                    beatsNotificationManager3.getClass();
                    address.getClass();
                    final ViewGroupHelper notificationHelper2 = beatsNotificationManager3.notificationHelper;
                    // cancel removes only a notification that was posted with this tag and the
                    // address's hash as its id.
                    final int hashCode3 = address.hashCode();
                    notificationHelper2.getClass();

                    ((NotificationManager) notificationHelper2.pending).cancel("associate_request_tag", hashCode3);
                } else {
                    UnusedLogResult.j(Log.d(tag, "associateRequestNotificationShowed changed but app is still in background."));
                }
                return unit;
        }
    }
}
