/*
 * Collects lists of device and change-type pairs and keeps device notifications in step with them.
 * An updated device gets an update-available notification, and a deleted one has its notification
 * cancelled. The handler field supplies the notification manager and application context and must
 * be set before emit runs.
 */
package unnamed;

import android.app.NotificationManager;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import com.apple.vienna.v4.application.managers.BeatsNotificationManager;
import com.apple.vienna.v5.data.models.DeviceWithProperties;
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult;
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy;

import java.util.List;
import java.util.Objects;

public final class DeviceListSyncCollector implements FlowCollector {
    public BeatsNotificationHandler2 deviceRepository;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        UseCaseResult result = (UseCaseResult) value;
        // The value is cast straight to Success, so any other result type throws
        // ClassCastException; a null data list skips the loop and returns Unit.
        Iterable data = (List) ((UseCaseResult.Success) result).getData();
        if (data != null) {
            BeatsNotificationHandler2 beatsNotificationHandler2 = this.deviceRepository;
            for (Pair analyticsEntry : (Iterable<Pair>) data) {
                BeatsNotificationManager notificationHelper = beatsNotificationHandler2.notificationManager;
                Objects.toString(analyticsEntry);
                Object second = analyticsEntry.getSecond();
                Object first = analyticsEntry.getFirst();
                DeviceChangeType changeType = (DeviceChangeType) second;
                switch (changeType) {
                    case UPDATED:
                        // A new legacy wrapper is built around the device properties for every
                        // updated entry.
                        notificationHelper.showUpdateAvailableNotification(new BeatsDeviceLegacy((DeviceWithProperties) first, null, beatsNotificationHandler2.appContext, null, null, 26, null));
                        continue;
                    case DELETED: {
                        String bluetoothAddress = ((DeviceWithProperties) first).getBluetoothAddress();
                        // The cancelled id is the address hash plus a fixed offset, wrapping on
                        // int overflow; an address hashing to 10 gives 412372507, and only a
                        // notification posted under that same id is removed.
                        ViewGroupHelper notificationHolder = notificationHelper.notificationHelper;
                        // Notification id derived from the device address.
                        int notificationId = bluetoothAddress.hashCode() + 412372497;
                        ((NotificationManager) notificationHolder.pending).cancel(notificationId);
                        continue;
                    }
                    default:
                        // A change type with no case ends the whole emit with null, so later
                        // entries in the list are not processed.
                        Logger3.noWhenBranchMatched();
                        return null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
