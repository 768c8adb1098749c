package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

/**
 * What BeatsNotificationManager.buildNotification needs to build one notification, kept as
 * lastNotification so a timer can change it and post it again. key is the device's Bluetooth
 * address.
 */
public final class BeatsNotificationState {
    public String title;
    public String subtitle;
    public String channelId;
    public RemoteViews views;
    public PendingIntent contentIntent;
    public String key;
    public Bitmap bitmap;
    public Long timeout;
    public boolean hideTitle;
    public boolean collapsedTexts;
    public boolean showProgress;
    public boolean autoCancel;
    public boolean hasTimeout;

    /**
     * defaults is the callers' default mask: a set bit leaves that flag false, a clear bit sets it
     * (bit 8 hideTitle, 10 collapsedTexts, 11 showProgress, 12 autoCancel, 13 hasTimeout; bit 9 is
     * set by every caller).
     */
    public BeatsNotificationState(String title, String subtitle, String channelId, RemoteViews views,
            PendingIntent contentIntent, String key, Bitmap bitmap, Long timeout, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.channelId = channelId;
        this.views = views;
        this.contentIntent = contentIntent;
        this.key = key;
        this.bitmap = bitmap;
        this.timeout = timeout;
        this.hideTitle = (defaults & 256) == 0;
        this.collapsedTexts = (defaults & 1024) == 0;
        this.showProgress = (defaults & 2048) == 0;
        this.autoCancel = (defaults & 4096) == 0;
        this.hasTimeout = (defaults & 8192) == 0;
    }
}
