/*
 * Reacts to values emitted for a device, picking one of three behaviours by caseIndex; handler and
 * device must be set before apply is called. Case 0 takes a heart-rate state property and stores
 * it on the device. Comparing the new SealStatus with the old one, it then posts a
 * failed-to-connect notice, schedules notices, or posts a delayed activating notice. Case 1 takes
 * a Boolean and posts delayed notice type 2 when allowed. Any other case takes a UseCaseResult and
 * posts the same notice while the app is not in the foreground. Each case returns Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v5.data.database.Property;
import com.apple.vienna.v5.data.models.DeviceWithProperties;
import com.apple.vienna.v5.data.models.properties.DeviceProperty;
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult;
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class BeatsDeviceStateHandler implements Transformer {
    public BeatsNotificationHandler2 handler;
    public DeviceWithProperties device;

    /**
     * Selects the branch in apply: 0 for a heart-rate state property, 1 for a Boolean flag, and
     * any other value for a use-case result.
     */
    public final int caseIndex;

    public BeatsDeviceStateHandler(int i) {
        caseIndex = i;
    }

    @Override
    public final Object apply(Object value, Continuation completion) {
        int i = caseIndex;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                DeviceProperty property = (DeviceProperty) value;
                BeatsNotificationHandler2 handler = this.handler;
                DeviceWithProperties device = this.device;
                Property stateProperty = Property.HRM_STATE;
                // The previous state is read before updateProperty overwrites it, so the
                // in-progress check further down compares against the old status; a missing value
                // counts as SealStatus.NONE.
                Integer statusValue = (Integer) device.getValue(stateProperty);
                int statusCode = statusValue != null ? statusValue.intValue() : SealStatus.NONE.getValue();
                SealStatus status = ValueEnumResolver.fromValue(statusCode);
                ConnectionManagerHandle connectionManager = handler.connectionManager;
                BeatsNotificationManager notificationManager = handler.notificationManager;
                Objects.toString(status);
                Objects.toString(property);

                // The new state is stored on the device before any notice is considered, whichever
                // branch follows.
                device.updateProperty(stateProperty, property.getValue());

                Object value2 = property.getValue();
                // The property value is cast straight to Integer, so a non-integer value throws
                // ClassCastException.
                int valueInt = (Integer) value2;
                SealStatus inactiveInProgress = SealStatus.INACTIVE_IN_PROGRESS;
                // TIMEOUT posts a failed-to-connect notice and ACTIVE schedules an optional
                // notice. Either in-progress value goes to the else branch, and any other value
                // does nothing beyond the stored update.
                if (valueInt != inactiveInProgress.getValue() && valueInt != SealStatus.ACTIVE_IN_PROGRESS.getValue()) {
                    if (valueInt == SealStatus.TIMEOUT.getValue()) {
                        String address = device.getBluetoothAddress();
                        // PRODUCT_ID defaults to 0 and is fed into the drawable name pattern to
                        // pick a device-specific image.
                        int productId = ((Number) device.getValue(Property.PRODUCT_ID, new Integer(0))).intValue();
                        // A timeout notice is posted only when no failed-to-connect notice is
                        // showing and AppForegroundState.isForeground is false.
                        boolean showNotification = !(notificationManager.hasActiveNotification("beats_heart_rate_failed_to_connect_tag")
                                || AppForegroundState.isForeground);
                        notificationManager.hasActiveNotification("beats_heart_rate_failed_to_connect_tag");
                        if (showNotification) {
                            ViewGroupHelper builderHelper = notificationManager.notificationHelper;
                            BroadcastHelper providers = notificationManager.resourceProvider;
                            BeatsStringResolver strings = (BeatsStringResolver) providers.stringResolver;
                            DrawableProvider images = (DrawableProvider) providers.drawableProvider;
                            // Missing strings fall back to an empty string, so RemoteViews and the
                            // notification never receive null text.
                            String title = strings.getStringOrDefault(R.string.notification_failed_to_connect_heart_rate_title, "");
                            if (title == null) {
                                title = "";
                            }
                            String text = strings.getStringOrDefault(R.string.notification_failed_to_connect_heart_rate_text, "");
                            if (text == null) {
                                text = "";
                            }
                            String channelName = strings.getStringOrDefault(R.string.notification_heart_rate_channel, "");
                            // The channel is created before the notification is built and posted,
                            // so the notice has its channel to go to.
                            notificationManager.createChannel("channel_heart_rate", channelName != null ? channelName : "", 9);
                            ResourceHelper resolver = images.resourceHelper;
                            // The drawable id comes from the product id and the pattern; the same
                            // lookup is repeated for both image views.
                            int imageId = resolver.getDrawableId(productId, "notification_heart_rate_failed_to_connect_%d");
                            Bitmap bitmap = BitmapFactory.decodeResource(images.context.getResources(), imageId);
                            RemoteViews views = builderHelper.createRemoteViews(R.layout.notification_heart_rate);
                            views.setTextViewText(R.id.title, title);
                            views.setTextViewText(R.id.subtitle, text);
                            views.setImageViewResource(R.id.beatsImage,
                                    resolver.getDrawableId(productId, "notification_heart_rate_failed_to_connect_%d"));
                            views.setImageViewResource(R.id.smallBeatsImage,
                                    resolver.getDrawableId(productId, "notification_heart_rate_failed_to_connect_%d"));
                            // Hides the logo and title.
                            views.setViewVisibility(R.id.notification_beats_logo, View.GONE);
                            views.setViewVisibility(R.id.notification_beats_title, View.GONE);
                            views.setViewPadding(R.id.layoutNotification, 0, 0, 0, 0);
                            // The subtitle text size is fixed at 10sp.
                            views.setTextViewTextSize(R.id.subtitle, TypedValue.COMPLEX_UNIT_SP, 10.0F);
                            // Tapping the notice opens SettingsActivity; FLAG_CANCEL_CURRENT
                            // replaces an earlier pending intent with the same request, and
                            // FLAG_IMMUTABLE stops it from being altered.
                            PendingIntent intent = PendingIntentFactory.createActivityIntent(notificationManager.pendingIntentFactory, 0,
                                    SettingsActivity.class, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE, null, "notification_clicked", 232);
                            BeatsNotificationState notificationData = new BeatsNotificationState(title, text, "channel_heart_rate",
                                    views, intent, address, bitmap, null, 14848);
                            Notification notification = notificationManager.buildNotification(notificationData, false);
                            // lastNotification keeps this notice's data. The notice is posted
                            // under the failed-to-connect tag with the address hash as id, so a
                            // later timeout for the same address replaces it rather than adding a
                            // second one.
                            notificationManager.lastNotification = notificationData;
                            ((NotificationManager) builderHelper.pending)
                                    .notify("beats_heart_rate_failed_to_connect_tag", address.hashCode(), notification);
                        }
                    } else if (valueInt == SealStatus.ACTIVE.getValue()) {
                        // For ACTIVE, the optional notice is scheduled with the property's own
                        // address rather than the connected device's.
                        BeatsDeviceApi connectedDevice = ((ConnectionManager2) connectionManager).getConnectedDevice();
                        String address = property.getDeviceBtAddress();
                        notificationManager.scheduleOptionalNotification(connectedDevice, address);
                    }
                } else {
                    // An in-progress state schedules a device notice only when a device is
                    // connected; with none, nothing is posted.
                    BeatsDeviceApi connectedDevice = ((ConnectionManager2) connectionManager).getConnectedDevice();
                    if (connectedDevice != null) {
                        String address = connectedDevice.getBluetoothAddress();
                        notificationManager.scheduleDeviceNotification(connectedDevice, address);
                        // suppressNext skips the activating notice once and is then cleared, so
                        // only the next in-progress update is affected.
                        if (HeartRateState.suppressNext) {
                            HeartRateState.suppressNext = false;
                        } else if (!CollectionsKt.listOf(new SealStatus[]{inactiveInProgress, SealStatus.ACTIVE_IN_PROGRESS}).contains(status)) {
                            // It also needs the heart-rate sensor feature, no activating notice
                            // already showing, and AppForegroundState.isForeground false.
                            boolean showNotification = !(!connectedDevice.containsFeature(BeatsDevice.Feature.HEART_RATE_SENSOR)
                                    || notificationManager.hasActiveNotification("beats_heart_rate_activating_tag")
                                    || AppForegroundState.isForeground);
                            notificationManager.hasActiveNotification("beats_heart_rate_activating_tag");
                            // This runs only when the previous status was not already in progress,
                            // so repeated in-progress updates do not post notice type 8 again.
                            if (showNotification) {
                                String activatingAddress = connectedDevice.getBluetoothAddress();
                                notificationManager.postDelayedNotification(8, activatingAddress, connectedDevice, null, null);
                            }
                        }
                    }
                }

                return unit;
            }
            case 1: {
                // Unboxing throws NullPointerException if the emitted value is null.
                boolean enabled = (Boolean) value;
                BeatsNotificationHandler2 handler = this.handler;
                BeatsNotificationManager notificationManager2 = handler.notificationManager;
                // The wrapper is built from the stored device properties instead of the connection
                // manager, so a notice can be posted even when no device is connected.
                BeatsDeviceApi btDevice = new BeatsDeviceLegacy(this.device, null, handler.appContext, null, null, 26, null);

                // Both lookups run before the condition, so they happen even when enabled is
                // false.
                boolean hasBatteryNotification = notificationManager2.hasActiveNotification("beats_battery_tag");
                boolean hasAssociateNotification = notificationManager2.hasActiveNotification("associate_request_tag");
                // Notice type 2 is posted only when enabled, with no battery or associate-request
                // notice showing and AppForegroundState.isForeground false.
                if (enabled && !hasBatteryNotification && !hasAssociateNotification && !AppForegroundState.isForeground) {
                    String address = btDevice.getBluetoothAddress();
                    notificationManager2.postDelayedNotification(2, address, btDevice, null, null);
                }

                return unit;
            }
            default: {
                UseCaseResult result = (UseCaseResult) value;
                BeatsNotificationHandler2 handler = this.handler;
                if (!AppForegroundState.isForeground) {
                    // The connected device is used only when its address matches the stored
                    // device. Otherwise, including when nothing is connected, a wrapper is built
                    // from the stored device.
                    BeatsDeviceApi btDevice = ((ConnectionManager2) handler.connectionManager).getConnectedDevice();
                    // Breaking out of found skips the fallback; falling through builds the
                    // wrapper.
                    found:
                    {
                        if (btDevice != null) {
                            if (!Intrinsics.areEqual(btDevice.getBluetoothAddress(), this.device.getBluetoothAddress())) {
                                btDevice = null;
                            }
                            if (btDevice != null) {
                                break found;
                            }
                        }
                        btDevice = new BeatsDeviceLegacy(this.device, null, handler.appContext, null, null, 26, null);
                    }
                    BeatsNotificationManager notificationHelper = handler.notificationManager;
                    String address = btDevice.getBluetoothAddress();
                    // Posts the same delayed type 2 notice as case 1, but without the battery and
                    // associate-request checks.
                    notificationHelper.postDelayedNotification(2, address, btDevice, null, null);
                }

                return unit;
            }
        }
    }
}
