/*
 * Pairs a notification type from BondNotificationFactory with a visual class and a dismissal rule;
 * all three are set once in the constructor and are final, so a notice never changes after it is
 * built.
 */
package com.apple.bnd.models;

import com.apple.bnd.notifications.BondNotificationFactory;

/**
 * A notice the app shows: its type, how it looks and how it can be dismissed.
 */
public class BondNotification {
    public enum NotificationClass {
        WARNING,
        BLUETOOTH,
        BATTERY,
        FANFARE,
        REGISTRATION
    }

    public enum Dismissability {
        DISMISSIBLE,
        STICKY,
        STICKY_DISMISSIBLE,
        PERSISTENT,
        CONFIRMATION
    }

    public final BondNotificationFactory.NotificationType type;
    public final NotificationClass notificationClass;
    public final Dismissability dismissability;

    /**
     * No argument is checked here, so any of the three fields may end up null.
     */
    public BondNotification(BondNotificationFactory.NotificationType type, NotificationClass notificationClass, Dismissability dismissability) {
        this.type = type;
        this.notificationClass = notificationClass;
        this.dismissability = dismissability;
    }
}
