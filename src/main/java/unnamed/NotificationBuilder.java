/*
 * Collects a notification's settings in public fields and in a plain Notification, and build()
 * copies them into a NotificationCompat.Builder for the stored channel. The inner notification
 * holds the values that have no field of their own: the time (stamped at construction), icon,
 * delete intent, defaults and flags. Callers fill the fields, add to actions, and may call setFlag
 * and setStyle before build(). The flags gathered by setFlag are OR-ed onto the built notification
 * last.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * AndroidX NotificationCompat.Builder under the name R8 gave it here: its callers set the fields
 * directly; build() hands them on to the library's builder.
 */
public final class NotificationBuilder {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;
    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public RemoteViews contentView;
    public RemoteViews bigContentView;
    public RemoteViews headsUpContentView;
    public int priority;
    public int color;
    public long timeoutAfter;
    public boolean ongoing;
    private NotificationCompat.Style style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        this.notification.when = System.currentTimeMillis();
    }

    /**
     * Text longer than 5 * 1024 = 5120 characters is cut to its first 5120. Null and shorter text
     * come back unchanged.
     */
    public static CharSequence limitCharSequenceLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    /**
     * Sets or clears only the mask bits. With flags 0x2, setFlag(0x8, true) gives 0xA, and
     * setFlag(0x2, false) then leaves 0x8.
     */
    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    public void setStyle(NotificationCompat.Style style) {
        this.style = style;
    }

    public Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setWhen(notification.when)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setCustomContentView(contentView)
                .setCustomBigContentView(bigContentView)
                .setCustomHeadsUpContentView(headsUpContentView)
                .setPriority(priority)
                .setColor(color)
                .setDefaults(notification.defaults)
                .setStyle(style)
                .setOngoing(ongoing);
        // Zero stands for no timeout, so the library builder's timeout is left unset.
        if (timeoutAfter != 0L) {
            builder.setTimeoutAfter(timeoutAfter);
        }
        for (NotificationAction action : actions) {
            builder.addAction(action);
        }
        Notification built = builder.build();
        // OR keeps the flags the library already set (for example from setOngoing) and adds the
        // ones gathered by setFlag on top.
        built.flags |= notification.flags;
        return built;
    }
}
