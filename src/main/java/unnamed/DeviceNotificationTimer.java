/*
 * Keeps a device notification on screen for thirty seconds, rebuilding it about every five seconds
 * and posting it under the same tag and the hash code of key. The mode picks the content: 1 builds
 * a "found" notification from deviceInfo and the stored intent, 6 an associate notification, 8 a
 * heart-rate activation notification, and any other mode a battery status notification. Modes
 * other than 1 need a non-null device, and mode 1 needs both the intent and deviceInfo. The found
 * and heart-rate branches also store their state in the manager's lastNotification. When the
 * countdown ends it releases the connected device and cancels the notification.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BatteryStatus;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class DeviceNotificationTimer extends CountDownTimer {

   public final BeatsDeviceApi device;
   public final DeviceStatus deviceInfo;
   public final PendingIntent intent;
   /**
    * The hash code of key is the notification id used both to post and to cancel, so tag and key
    * together identify one notification.
    */
   public final String key;
   public final int mode;
   public final BeatsNotificationManager notificationManager;
   public final String tag;


   public DeviceNotificationTimer(BeatsNotificationManager notificationManager, String tag, String key, int mode, PendingIntent intent, BeatsDeviceApi device, DeviceStatus deviceInfo) {
      // Total run of 30000 ms with a tick every 5000 ms, so onTick runs several times before
      // onFinish.
      super(30000L, 5000L);
      this.notificationManager = notificationManager;
      this.tag = tag;
      this.key = key;
      this.mode = mode;
      this.intent = intent;
      this.device = device;
      this.deviceInfo = deviceInfo;
   }

   @Override
   public final void onFinish() {
      CountDownTimer activeTimer = BeatsNotificationManager.dismissTimer;
      BeatsNotificationManager manager = this.notificationManager;
      // The connected device is handed to BatteryStatus.releaseDevice before the notification with
      // the same tag and id is cancelled.
      BatteryStatus.releaseDevice(((ConnectionManager2)manager.deviceSource).getConnectedDevice());
      ((NotificationManager)manager.notificationHelper.pending).cancel(this.tag, this.key.hashCode());
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      BeatsNotificationManager manager = this.notificationManager;
      BroadcastHelper resourceProvider = manager.resourceProvider;
      ViewGroupHelper helper = manager.notificationHelper;
      // Replaces a resolved string that comes back null.
      String fallback = "";
      int currentMode = this.mode;
      // The notification is rebuilt on every tick for the current mode
      Object notification = null;
      if(currentMode != 1) {
         BeatsDeviceApi currentDevice = this.device;
         if(currentMode != 6) {
            if(currentMode != 8) {
               if(currentDevice != null) {
                  // The remaining time is passed along so each rebuilt notification carries the
                  // current countdown value.
                  notification = manager.buildBatteryStatusNotification(currentDevice, millisUntilFinished);
               }
            } else if(currentDevice != null) {
               BeatsStringResolver strings = (BeatsStringResolver)resourceProvider.stringResolver;
               DrawableProvider drawables = (DrawableProvider)resourceProvider.drawableProvider;
               String title = strings.getStringOrDefault(R.string.notification_activating_heart_rate_title, "");
               // Null lookups become empty strings so the views and state never receive null text.
               if(title == null) {
                  title = "";
               }

               String text = strings.getStringOrDefault(R.string.notification_activating_heart_rate_text, "");
               if(text == null) {
                  text = "";
               }

               String channelName = strings.getStringOrDefault(R.string.notification_heart_rate_channel, "");
               // The heart-rate channel is created before the notification that uses it is built.
               manager.createChannel("channel_heart_rate", channelName != null ? channelName : fallback, 8);
               int productId = currentDevice.getProductId();
               ResourceHelper resourceHelper = drawables.resourceHelper;
               ResourceHelper imageHelper = drawables.resourceHelper;
               // The drawable id comes from the product id through the pattern, and the same
               // lookup feeds the bitmap and both image views.
               int imageId = resourceHelper.getDrawableId(productId, "notification_heart_rate_activating_%d");
               Bitmap bitmap = BitmapFactory.decodeResource(drawables.context.getResources(), imageId);
               RemoteViews views = helper.createRemoteViews(R.layout.notification_heart_rate);
               views.setTextViewText(R.id.title, title);
               views.setTextViewText(R.id.subtitle, text);
               views.setImageViewResource(R.id.beatsImage,
                     imageHelper.getDrawableId(currentDevice.getProductId(), "notification_heart_rate_activating_%d"));
               views.setImageViewResource(R.id.smallBeatsImage,
                     imageHelper.getDrawableId(currentDevice.getProductId(), "notification_heart_rate_activating_%d"));
               // Hides the logo and title rows.
               views.setViewVisibility(R.id.notification_beats_logo, View.GONE);
               views.setViewVisibility(R.id.notification_beats_title, View.GONE);
               views.setViewPadding(R.id.layoutNotification, 0, 0, 0, 0);
               // The subtitle is 10 sp.
               views.setTextViewTextSize(R.id.subtitle, TypedValue.COMPLEX_UNIT_SP, 10.0F);
               // A tap opens SettingsActivity, and the flags replace any earlier matching intent
               // and make it immutable.
               PendingIntent clickIntent = PendingIntentFactory.createActivityIntent(manager.pendingIntentFactory, 0, SettingsActivity.class, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE, null,
                     "notification_clicked", 232);
               String bluetoothAddress = currentDevice.getBluetoothAddress();
               BeatsNotificationState state = new BeatsNotificationState(title, text, "channel_heart_rate", views, clickIntent, bluetoothAddress, bitmap, millisUntilFinished, 6656);
               currentDevice.toString();
               notification = manager.buildNotification(state, false);
               // Recorded only after building, so lastNotification holds the state of the most
               // recent tick.
               manager.lastNotification = state;
            }
         } else if(currentDevice != null) {
            notification = manager.buildAssociateNotification(currentDevice, millisUntilFinished);
         }
      } else {
         PendingIntent pendingIntent = this.intent;
         if(pendingIntent != null) {
            DeviceCatalog catalog = manager.productImageResolver;
            DeviceStatus status = this.deviceInfo;
            if(status != null) {
               // The suggested names are checked below for CUSTOM_NOTIFICATION_IMAGE to choose the
               // image source.
               ArrayList capabilities = catalog.getSuggestedNames(status.productId, "999.999.999");
               String productName = catalog.getProductName(status.productId);
               BeatsStringResolver strings = (BeatsStringResolver)resourceProvider.stringResolver;
               DrawableProvider drawables = (DrawableProvider)resourceProvider.drawableProvider;
               String channelText = strings.getStringOrDefault(R.string.notification_connect_channel, "");
               String channelName = channelText == null ? "" : channelText;
               String address = status.address;
               // The shared static pendingTag is overwritten with this device's address on every
               // tick.
               BeatsNotificationManager.pendingTag = address;
               String discoveryFormat = strings.getStringOrDefault(R.string.notification_discovery, "");
               // With a format such as "Found %s" and product name "X", the title becomes "Found
               // X"; a null format yields an empty title.
               String title = String.format(discoveryFormat == null ? "" : discoveryFormat, Arrays.copyOf(new Object[]{productName}, 1));
               String tapFormat = strings.getStringOrDefault(R.string.tap_to_connect, "");
               String subtitle = String.format(tapFormat != null ? tapFormat : fallback, Arrays.copyOf(new Object[]{productName}, 1));
               manager.createChannel("channel_beats_found", channelName, 1);
               int productId = status.productId;
               int imageId = drawables.resourceHelper.getDrawableId(productId, "img_default_product_pairing_id_%d");
               Bitmap bitmap = BitmapFactory.decodeResource(drawables.context.getResources(), imageId);
               RemoteViews views = helper.createRemoteViews(R.layout.notification_beats_found);
               views.setTextViewText(R.id.title, title);
               views.setTextViewText(R.id.subtitle, subtitle);
               boolean customImage = capabilities.contains(BeatsDevice.Feature.CUSTOM_NOTIFICATION_IMAGE);
               int statusProductId = status.productId;
               int notificationImageId;
               // With the custom-image feature the pairing drawable is used, otherwise the product
               // image from DrawableProvider.
               if(customImage) {
                  notificationImageId = drawables.resourceHelper.getDrawableId(statusProductId, "img_default_product_pairing_id_%d");
               } else {
                  notificationImageId = drawables.getProductImage(statusProductId);
               }

               // The same image fills the large slot at size 62 and the small slot at size 40.
               manager.setScaledImage(views, R.id.beatsImage, notificationImageId, 62);
               manager.setScaledImage(views, R.id.smallBeatsImage, notificationImageId, 40);
               views.setViewVisibility(R.id.notification_beats_logo, View.GONE);
               views.setViewVisibility(R.id.notification_beats_title, View.GONE);
               views.setViewPadding(R.id.layoutNotification, 0, 0, 0, 0);
               views.setTextViewTextSize(R.id.subtitle, TypedValue.COMPLEX_UNIT_SP, 10.0F);
               // requireNonNull throws a NullPointerException when the address is null, after
               // pendingTag has already been set to it.
               BeatsNotificationState state = new BeatsNotificationState(title, subtitle, "channel_beats_found", views, pendingIntent, Objects.requireNonNull(status.address), bitmap, millisUntilFinished, 2688);
               status.toString();
               // The flag is true when ProductSupport does not support the product.
               notification = manager.buildNotification(state, !(new ProductSupport()).isSupported(status.productId));
               manager.lastNotification = state;
            }
         }
      }

      // Posting with the same tag and id replaces the earlier notification instead of adding
      // another one.
      if(notification != null) {
         ((NotificationManager)helper.pending).notify(this.tag, this.key.hashCode(), (Notification)notification);
      }

   }
}
