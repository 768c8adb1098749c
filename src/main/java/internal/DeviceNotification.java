package internal;

import android.content.Intent;

import com.apple.bnd.models.BondNotification;
import com.apple.bnd.notifications.BondNotificationFactory;

/**
 * A notice about one device, named by its serial number and model name; it may carry the intent
 * that opens the screen it is about and may also be posted as a system notification.
 */
public final class DeviceNotification extends BondNotification {
    public final boolean systemNotification;
    public final String serialNumber;
    public final String modelName;
    public final Intent intent;
    public boolean isSessionBreak;

    public DeviceNotification(BondNotificationFactory.NotificationType type, NotificationClass notificationClass, boolean systemNotification,
            Dismissability dismissability, String serialNumber, String modelName) {
        this(type, notificationClass, systemNotification, dismissability, serialNumber, modelName, null);
    }

    public DeviceNotification(BondNotificationFactory.NotificationType type, NotificationClass notificationClass, boolean systemNotification,
            Dismissability dismissability, String serialNumber, String modelName, Intent intent) {
        super(type, notificationClass, dismissability);
        this.systemNotification = systemNotification;
        this.serialNumber = serialNumber;
        this.modelName = modelName;
        this.intent = intent;
    }
}
