/*
 * Builds and posts the app's custom-layout Android notifications for a connected Bluetooth
 * product: an association request, battery levels (per component or single), and firmware and app
 * update prompts. Each builder resolves strings and drawables through resourceProvider and fills a
 * collapsed RemoteViews. It then clones that into an expanded variant, makes sure the target
 * channel exists and finishes with a NotificationBuilder from notificationHelper. The battery and
 * association builders return the Notification for the caller to post, while the two update
 * methods post directly through the NotificationManager held in notificationHelper.pending.
 * Battery builders record lastNotifiedTime and defaultTimeout, the association builder records
 * lastNotification, and postDelayedNotification rotates a shared delay list under queueLock.
 */
package com.apple.vienna.v4.application.managers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.components.BatteryLayout;
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v4.interaction.system.receivers.NotificationDismissedBroadcastReceiver;
import com.apple.vienna.v4.interaction.system.receivers.UpdateAvailableNotificationBroadcastReceiver;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PendingIntentFactory;
import unnamed.PermissionHelper;
import unnamed.DeviceStatus;
import unnamed.ConnectionManagerHandle;
import unnamed.BatteryNotificationTask;
import unnamed.BeatsStringResolver;
import unnamed.CountedAction;
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;
import unnamed.BatteryDisplayInfo;
import unnamed.UpdateModeResolver;
import unnamed.ProductSupport;
import unnamed.Brush;
import unnamed.BeatsNotificationState;
import androidx.core.app.NotificationCompat;
import unnamed.ViewGroupHelper;
import unnamed.AppContainer;
import unnamed.ScanRestartRunnable;
import unnamed.DelayedNotificationRunnable;
import unnamed.CollectionUtils;
import unnamed.DeviceCatalog;
import unnamed.ResourceHelper;
import unnamed.BroadcastHelper;
import unnamed.DeviceRepository;
import unnamed.DrawableProvider;
import unnamed.ResourcesCache;

public final class BeatsNotificationManager {

    public static String pendingTag = "";
    public static CountDownTimer retryTimer;
    public static CountDownTimer dismissTimer;
    public static CountDownTimer hideTimer;
    public final ConnectionManagerHandle deviceSource;
    /**
     * True when Build.MANUFACTURER reads samsung in any letter case; every builder then also sets
     * the collapsed layout as the heads-up content view.
     */
    public final boolean isSamsung;
    public final PendingIntentFactory pendingIntentFactory;
    public final int notificationIdSeed;
    public final Context appContext;
    /**
     * Holds the caller's Context, its package name and the system NotificationManager, the last
     * kept in the untyped field pending and cast back at each use; it creates RemoteViews and
     * NotificationBuilders for a channel id.
     */
    public final ViewGroupHelper notificationHelper;
    /**
     * Supplies the string resolver and drawable provider that every builder casts and reads; a
     * string lookup may return null, so each use substitutes an empty string or a fallback format.
     */
    public final BroadcastHelper resourceProvider;
    public final BatteryLayout batteryLayout;
    public final AppContainer pairingRegistry;
    public final PermissionHelper permissionHelper;
    public final DeviceRepository productImageResolver;
    /**
     * Epoch milliseconds at which the last battery notification was built; written together with
     * defaultTimeout by both battery builders.
     */
    public long lastNotifiedTime;
    /**
     * Timeout in milliseconds of the last battery notification, starting at 30000 and replaced by
     * the timeout each battery builder receives.
     */
    public long defaultTimeout;
    /**
     * State of the last association notification, stored after buildNotification has applied it to
     * the views.
     */
    public BeatsNotificationState lastNotification;
    /**
     * Screen configuration read once in the constructor from the application context.
     */
    public int smallestScreenWidthDp;
    public int orientation;
    /**
     * Used by postDelayedNotification as a rotating queue of delays in milliseconds: each call
     * takes the head and appends it to the tail, so successive posts wait 490, 740, 990, then 490
     * again.
     */
    public final ArrayList<Integer> widthBreakpoints;
    /**
     * Non-fair lock held only while rotating widthBreakpoints, so concurrent posts never take the
     * same head or drop an element.
     */
    public final ReentrantLock queueLock;

    static {
        "vienna_".concat(BeatsNotificationManager.class.getSimpleName());
    }

    /**
     * Wires every collaborator from the given context; the notification helper and the intent
     * factory keep the context as passed, while appContext is the application context used for
     * resources and screen configuration.
     */
    public BeatsNotificationManager(final Context context) {
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        ViewGroupHelper viewGroupHelper = new ViewGroupHelper(24);
        viewGroupHelper.delegate = context;
        viewGroupHelper.extra = context.getPackageName();
        // The NotificationManager goes into the helper so later methods reach it through
        // notificationHelper.pending.
        Object systemService = context.getSystemService("notification");
        viewGroupHelper.pending = (NotificationManager) systemService;
        this.notificationHelper = viewGroupHelper;
        this.resourceProvider = new BroadcastHelper(context, 12);
        this.pairingRegistry = AppContainer.getInstance(context);
        PendingIntentFactory intentFactory = new PendingIntentFactory(4);
        intentFactory.context = context;
        this.pendingIntentFactory = intentFactory;
        this.deviceSource = ConnectionManager.getInstance(context);
        PermissionHelper defaultHelper = PermissionHelper.DEFAULT;
        this.permissionHelper = Brush.createPermissionHelper(context);
        this.productImageResolver = DeviceCatalog.create(context);
        this.batteryLayout = new BatteryLayout(context);
        String manufacturer = Build.MANUFACTURER;
        // Lower-casing with Locale.ROOT keeps the comparison independent of the device locale, so
        // a manufacturer string reported in upper or mixed case still matches.
        String lower = manufacturer.toLowerCase(Locale.ROOT);
        this.isSamsung = lower.equals("samsung");
        this.notificationIdSeed = -931010602;
        // Starting value for the battery timeout until a battery builder stores its own.
        this.defaultTimeout = 30000L;
        this.smallestScreenWidthDp = this.appContext.getResources().getConfiguration().smallestScreenWidthDp;
        this.orientation = this.appContext.getResources().getConfiguration().orientation;
        // Three delays in milliseconds that postDelayedNotification cycles through.
        this.widthBreakpoints = CollectionsKt.arrayListOf(new Integer[] { 490, 740, 990 });
        this.queueLock = new ReentrantLock(false);
    }

    /**
     * Returns a BitmapDrawable's own bitmap without copying it; any other drawable, or a
     * BitmapDrawable with no bitmap, is rendered into a new ARGB_8888 bitmap of its intrinsic
     * size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        // Drawables with no intrinsic size, such as plain color drawables that report -1, get a
        // 1x1 bitmap so createBitmap never receives a zero or negative dimension.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        final Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas before drawing, otherwise the drawable paints at whatever
        // bounds it last had.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Turns a BeatsNotificationState into a Notification with two layouts. The collapsed one shows
     * the small image and can hide the title; the expanded copy shows the large image, always
     * shows the title and uses a 12sp subtitle. state.views is changed in place and becomes the
     * collapsed content view. When useDefaultImage is true, both image slots in both layouts get
     * the default vector, overriding whatever the caller set.
     */
    public final Notification buildNotification(BeatsNotificationState state, boolean useDefaultImage) {
        final boolean showProgress = state.showProgress;
        final boolean collapsed = state.collapsedTexts;
        final String title = state.title;
        final RemoteViews views = state.views;
        // The indeterminate bar shows only while the state asks for progress.
        final int visibility = showProgress ? View.VISIBLE : View.GONE;
        final int visibility2 = state.hideTitle ? View.GONE : View.VISIBLE;
        views.setTextViewText(R.id.title, title);
        views.setTextViewText(R.id.subtitle, state.subtitle);
        views.setViewVisibility(R.id.indeterminateBar, visibility);
        views.setViewVisibility(R.id.beatsImage, View.GONE);
        views.setViewVisibility(R.id.smallBeatsImage, View.VISIBLE);
        views.setViewVisibility(R.id.title, visibility2);
        // buildAssociateNotification passes true for products that ProductSupport does not
        // support, so their product artwork is replaced by the default image.
        if (useDefaultImage) {
            views.setImageViewResource(R.id.beatsImage, R.drawable.img_default_dark_vector);
            views.setImageViewResource(R.id.smallBeatsImage, R.drawable.img_default_dark_vector);
        }
        // With collapsed texts the compact layout swaps in its own title and subtitle views; the
        // expanded copy below swaps them back.
        if (collapsed) {
            views.setViewVisibility(R.id.expanded_texts_container, View.GONE);
            views.setViewVisibility(R.id.collapsed_texts_container, View.VISIBLE);
            views.setTextViewText(R.id.title_collapsed, title);
            views.setTextViewText(R.id.subtitle_collapsed, state.subtitle);
        }
        // The expanded layout starts as a copy of the collapsed one
        final RemoteViews remoteViews = new RemoteViews(views);
        // The expanded copy always shows the title, even when the state hides it in the collapsed
        // form, and trades the small image for the large one.
        remoteViews.setViewVisibility(R.id.title, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.beatsImage, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.smallBeatsImage, View.GONE);
        // Only the expanded subtitle gets a fixed 12sp size; the collapsed one keeps the size set
        // earlier on state.views.
        remoteViews.setTextViewTextSize(R.id.subtitle, TypedValue.COMPLEX_UNIT_SP, 12.0f);
        if (useDefaultImage) {
            remoteViews.setImageViewResource(R.id.beatsImage, R.drawable.img_default_dark_vector);
            remoteViews.setImageViewResource(R.id.smallBeatsImage, R.drawable.img_default_dark_vector);
        }
        if (collapsed) {
            remoteViews.setViewVisibility(R.id.collapsed_texts_container, View.GONE);
            remoteViews.setViewVisibility(R.id.expanded_texts_container, View.VISIBLE);
        }
        // The builder is bound to the state's channel id; buildAssociateNotification creates that
        // channel before calling here.
        final NotificationBuilder createBanner = this.notificationHelper.createBanner(state.channelId);
        final Notification notification = createBanner.notification;
        createBanner.contentTitle = NotificationBuilder.limitCharSequenceLength(title);
        createBanner.contentText = NotificationBuilder.limitCharSequenceLength(state.subtitle);
        createBanner.contentIntent = state.contentIntent;
        notification.icon = R.drawable.ic_beats_logo;
        createBanner.contentView = views;
        createBanner.bigContentView = remoteViews;
        createBanner.setFlag(2, false);
        // Dismissing the notification broadcasts to NotificationDismissedBroadcastReceiver through
        // createDismissIntent.
        notification.deleteIntent = this.createDismissIntent();
        createBanner.priority = 1;
        createBanner.setFlag(16, state.autoCancel);
        // Only states flagged with a timeout get one, and a null timeout then falls back to 30000
        // ms.
        if (state.hasTimeout) {
            final Long timeout = state.timeout;
            final long timeoutMs = (timeout != null) ? timeout : 30000L;
            createBanner.timeoutAfter = timeoutMs;
        }
        // On Samsung devices the collapsed layout is reused for heads-up display.
        if (this.isSamsung) {
            createBanner.headsUpContentView = views;
        }
        // DecoratedCustomViewStyle keeps the system header, icon and action area around the custom
        // views.
        createBanner.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        return createBanner.build();
    }

    /**
     * Maps the app's own importance codes onto NotificationChannel importance levels and registers
     * a silent channel with no badge. Traced mapping: 3 gives 3 (default), 2 gives 5 (max), 1, 4
     * and 5 give 4 (high), 6 to 9 give 5, and null or any other value gives 2 (low). For example
     * the batteries channel passes 2 and gets 5, the associate channel passes 6 and also gets 5,
     * and the update-available channel passes null and gets 2.
     */
    public final void createChannel(final String channelId, final String channelName, final Integer importance) {
        int channelImportance = 2;
        // Each test checks importance for null before unboxing it, so a null code falls through
        // every branch to the low default instead of throwing.
        if (importance == null || importance != 3) {
            if (importance == null || importance != 2) {
                if ((importance == null || importance != 1) && ((importance == null || importance != 4) && (importance == null || importance != 5))) {
                    if ((importance == null || importance != 6) && (importance == null || importance != 7) && (importance == null || importance != 8) && (importance == null || importance != 9)) {
                        channelImportance = 2;
                    }
                    else {
                        channelImportance = 5;
                    }
                }
                else {
                    channelImportance = 4;
                }
            }
            else {
                channelImportance = 5;
            }
        }
        else {
            channelImportance = 3;
        }
        final ViewGroupHelper notificationHelper = this.notificationHelper;
        notificationHelper.getClass();
        // Creating a channel whose id already exists does not reset its sound, vibration or
        // importance settings, so builders can call this before every notification.
        final NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, channelImportance);
        notificationChannel.setShowBadge(false);
        // Vibration is off with a single zero-length pattern entry, and there are no lights and no
        // sound, so even channels at high or max importance stay silent.
        notificationChannel.setVibrationPattern(new long[] { 0L });
        notificationChannel.enableVibration(false);
        notificationChannel.enableLights(false);
        notificationChannel.setSound(null, null);
        ((NotificationManager) notificationHelper.pending).createNotificationChannel(notificationChannel);
    }

    /**
     * Builds the broadcast PendingIntent used as deleteIntent, sending the action
     * notification_canceled to NotificationDismissedBroadcastReceiver; FLAG_CANCEL_CURRENT
     * replaces any earlier matching intent each time it is built.
     */
    public final PendingIntent createDismissIntent() {
        return PendingIntentFactory.createBroadcastIntent(this.pendingIntentFactory, 0, NotificationDismissedBroadcastReceiver.class, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE, "notification_canceled", null, 232);
    }

    /**
     * Calls BatteryStatus.releaseDevice with null, then schedules a DelayedNotificationRunnable in
     * mode 0 with the text. The three schedule methods differ only in the runnable mode and in
     * what they pass to releaseDevice.
     */
    public final void scheduleConnectedNotification(final BeatsDeviceApi beatsDeviceApi, final String text) {
        BatteryStatus.releaseDevice(null);
        // A Handler on the main looper lets these methods be called from any thread while the
        // runnable itself always runs on the main thread, 2000 ms later.
        final Handler handler = new Handler(Looper.getMainLooper());
        final DelayedNotificationRunnable runnable = new DelayedNotificationRunnable(0);
        runnable.manager = this;
        runnable.text = text;
        handler.postDelayed(runnable, 2000L);
    }

    /**
     * Mode 1 variant with the same 2000 ms delay, but releaseDevice runs only when a device is
     * given.
     */
    public final void scheduleOptionalNotification(final BeatsDeviceApi beatsDeviceApi, final String text) {
        if (beatsDeviceApi != null) {
            BatteryStatus.releaseDevice(null);
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        final DelayedNotificationRunnable runnable = new DelayedNotificationRunnable(1);
        runnable.manager = this;
        runnable.text = text;
        handler.postDelayed(runnable, 2000L);
    }

    /**
     * Mode 2 variant that passes the given device itself to releaseDevice before scheduling.
     */
    public final void scheduleDeviceNotification(final BeatsDeviceApi beatsDeviceApi, final String text) {
        BatteryStatus.releaseDevice(beatsDeviceApi);
        final Handler handler = new Handler(Looper.getMainLooper());
        final DelayedNotificationRunnable runnable = new DelayedNotificationRunnable(2);
        runnable.manager = this;
        runnable.text = text;
        handler.postDelayed(runnable, 2000L);
    }

    /**
     * Scans this app's currently shown notifications for one whose tag equals the given tag, and
     * returns false when nothing is showing. Intrinsics.areEqual is null-safe, so a null tag
     * matches any untagged notification.
     */
    public final boolean hasActiveNotification(final String tag) {
        final StatusBarNotification[] activeNotifications = ((NotificationManager) this.notificationHelper.pending).getActiveNotifications();
        for (StatusBarNotification notification : activeNotifications) {
            if (Intrinsics.areEqual(notification.getTag(), tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts the app-update notification under the fixed id 1002, so a newer call replaces the one
     * already shown. It returns without posting while the connected device has SHARING with a
     * sharing mode other than NONE or SINGLE; with no connected device it always proceeds.
     */
    public final void showAppUpdateNotification(final Context context, final String version) {
        final BeatsDeviceApi connectedDevice = ((ConnectionManager2) this.deviceSource).getConnectedDevice();
        if (connectedDevice != null && connectedDevice.containsFeature(BeatsDevice.Feature.SHARING) && connectedDevice.getSharingMode() != BeatsDevice.SharingMode.NONE && connectedDevice.getSharingMode() != BeatsDevice.SharingMode.SINGLE) {
            return;
        }
        final BroadcastHelper resourceProvider = this.resourceProvider;
        String stringOrDefault = ((BeatsStringResolver) resourceProvider.stringResolver).getStringOrDefault(R.string.app_update_available, "");
        if (stringOrDefault == null) {
            stringOrDefault = "";
        }
        final String body;
        // A non-empty version fills the versioned body template; an empty one falls back to the
        // plain body.
        if (version.length() > 0) {
            body = context.getString(R.string.notification_app_update_available_body_version, new Object[] { version });
        }
        else {
            final BeatsStringResolver stringProvider = (BeatsStringResolver) resourceProvider.stringResolver;
            final String stringOrDefault2 = stringProvider.getStringOrDefault(R.string.notification_app_update_available_body, "");
            // Formatting with no arguments still turns escapes such as %% into a single percent
            // sign, so both bodies are processed the same way.
            body = String.format(stringOrDefault2 == null ? "" : stringOrDefault2, Arrays.copyOf(new Object[0], 0));
        }

        // Both layouts hide the logo and brand title and drop the root padding so the text fills
        // the area.
        Object init = this.notificationHelper.createRemoteViews(R.layout.notification_big_text_collapsed);
        final Object pending = this.notificationHelper.pending;
        final RemoteViews remoteViews = (RemoteViews) init;
        remoteViews.setTextViewText(R.id.title, stringOrDefault);
        remoteViews.setTextViewText(R.id.subtitle_collapsed, body);
        remoteViews.setViewVisibility(R.id.notification_beats_logo, View.GONE);
        remoteViews.setViewVisibility(R.id.notification_beats_title, View.GONE);
        remoteViews.setViewPadding(R.id.layoutNotification, 0, 0, 0, 0);
        init = this.notificationHelper.createRemoteViews(R.layout.notification_big_text_expanded);
        final RemoteViews remoteViews2 = (RemoteViews) init;
        remoteViews2.setTextViewText(R.id.title, stringOrDefault);
        remoteViews2.setTextViewText(R.id.subtitle_expanded, body);
        remoteViews2.setViewVisibility(R.id.notification_beats_logo, View.GONE);
        remoteViews2.setViewVisibility(R.id.notification_beats_title, View.GONE);
        remoteViews2.setViewPadding(R.id.layoutNotification, 0, 0, 0, 0);
        final Intent intent = new Intent(context, AppSettingsActivity.class);
        intent.putExtra("INTENT_ACTION_OPEN_UPDATE_DIALOG", true);
        // Request code 0 with only FLAG_IMMUTABLE: an existing matching PendingIntent is reused as
        // it is, and the single boolean extra is the same on every call.
        final PendingIntent activity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        final String stringOrDefault3 = ((BeatsStringResolver) resourceProvider.stringResolver).getStringOrDefault(R.string.notification_app_update_channel, "");
        final String channelId = "channel_app";
        // The channel is created only when missing, at importance 4 (high); once it exists, its
        // name is not refreshed from the current string.
        if (((NotificationManager) pending).getNotificationChannel(channelId) == null) {
            ((NotificationManager) pending).createNotificationChannel(new NotificationChannel(channelId, stringOrDefault3, 4));
        }
        final NotificationBuilder builder = this.notificationHelper.createBanner(channelId);
        final Notification notification = builder.notification;
        builder.contentTitle = NotificationBuilder.limitCharSequenceLength(stringOrDefault);
        notification.icon = R.drawable.ic_beats_logo;
        builder.contentText = NotificationBuilder.limitCharSequenceLength(body);
        // defaults of -1 asks for every default sound, vibration and light, and flag 0x1 is
        // FLAG_SHOW_LIGHTS; on Android 8 and later the channel's own settings govern these.
        notification.defaults = -1;
        notification.flags |= 0x1;
        builder.setFlag(16, true);
        builder.contentIntent = activity;
        builder.contentView = remoteViews;
        builder.bigContentView = remoteViews2;
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        if (this.isSamsung) {
            builder.headsUpContentView = remoteViews;
        }
        final Notification built = builder.build();
        ((NotificationManager) pending).notify(1002, built);
    }

    /**
     * Builds, but does not post, the notification that asks the user to associate a device, and
     * stores its state in lastNotification. The body template depends on whether ProductSupport
     * recognises the product id; for an unsupported product buildNotification swaps in the default
     * image. Tapping opens SettingsActivity.
     */
    public final Notification buildAssociateNotification(final BeatsDeviceApi beatsDeviceApi, final Long timeout) {
        final PendingIntent clickIntent = PendingIntentFactory.createActivityIntent(this.pendingIntentFactory, 0, SettingsActivity.class, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE, null, "notification_clicked", 232);
        final BroadcastHelper resourceProvider = this.resourceProvider;
        final BeatsStringResolver stringProvider = (BeatsStringResolver) resourceProvider.stringResolver;
        final DrawableProvider drawableProvider = (DrawableProvider) resourceProvider.drawableProvider;
        String appName = stringProvider.getStringOrDefault(R.string.app_name, "");
        if (appName == null) {
            appName = "";
        }
        // Supported and unsupported products use different body templates, and both take the
        // product name as their single argument.
        final String bodyFormat = stringProvider.getStringOrDefault(new ProductSupport().isSupported(beatsDeviceApi.getProductId())
                ? R.string.notification_associate_request_body
                : R.string.notification_associate_request_body_unsupported_beats, "");
        final String body = String.format(bodyFormat == null ? "" : bodyFormat, Arrays.copyOf(new Object[] { beatsDeviceApi.getProductName() }, 1));
        final String channelName = stringProvider.getStringOrDefault(R.string.notification_associate_channel, "");
        final String channelId = "channel_associate_request";
        // Code 6 maps to importance 5 in createChannel, the highest level.
        this.createChannel(channelId, channelName != null ? channelName : "", 6);
        final int productId = beatsDeviceApi.getProductId();
        // The pairing artwork is found from the product id and a name pattern with a %d
        // placeholder; its decoded bitmap goes into the state object.
        final int pairingImage = drawableProvider.resourceHelper.getProductDrawable(productId, "img_default_product_pairing_id_%d");
        final Bitmap bitmap = BitmapFactory.decodeResource(drawableProvider.context.getResources(), pairingImage);
        final RemoteViews remoteViews = this.notificationHelper.createRemoteViews(R.layout.notification_beats_found);
        remoteViews.setTextViewText(R.id.title, appName);
        remoteViews.setTextViewText(R.id.subtitle, body);
        int imageResId;
        // Devices with CUSTOM_NOTIFICATION_IMAGE show that same pairing artwork in the layout; the
        // others show the general product image.
        if (beatsDeviceApi.getFeatureList().contains(BeatsDevice.Feature.CUSTOM_NOTIFICATION_IMAGE)) {
            final int customProductId = beatsDeviceApi.getProductId();
            imageResId = drawableProvider.resourceHelper.getProductDrawable(customProductId, "img_default_product_pairing_id_%d");
        }
        else {
            imageResId = drawableProvider.getProductImage(beatsDeviceApi.getProductId());
        }
        // The same drawable is rendered at 62dp for the large slot and 40dp for the small one;
        // buildNotification decides which slot is visible in each layout.
        this.setScaledImage(remoteViews, R.id.beatsImage, imageResId, 62);
        this.setScaledImage(remoteViews, R.id.smallBeatsImage, imageResId, 40);
        remoteViews.setViewVisibility(R.id.notification_beats_logo, View.GONE);
        remoteViews.setViewVisibility(R.id.notification_beats_title, View.GONE);
        remoteViews.setViewPadding(R.id.layoutNotification, 0, 0, 0, 0);
        // Set to 10sp here; buildNotification later sets 12sp on the expanded copy only, so the
        // collapsed subtitle stays at 10sp.
        remoteViews.setTextViewTextSize(R.id.subtitle, TypedValue.COMPLEX_UNIT_SP, 10.0f);
        final String bluetoothAddress = beatsDeviceApi.getBluetoothAddress();
        final BeatsNotificationState state = new BeatsNotificationState(appName, body, channelId, remoteViews, clickIntent, bluetoothAddress, bitmap, timeout, 2816);
        beatsDeviceApi.toString();
        // An unsupported product gets the default vector in both image slots of both layouts.
        final Notification notification = this.buildNotification(state, !new ProductSupport().isSupported(beatsDeviceApi.getProductId()));
        this.lastNotification = state;
        return notification;
    }

    /**
     * Builds the per-component battery notification from the left, right and case readings, or
     * returns null when none of them has a level above zero. Unknown sides, a missing case and any
     * level of 0 or below count as absent. The timeout is unboxed, so callers must pass a non-null
     * value. It also becomes defaultTimeout, and a BatteryNotificationTask carrying it is set as
     * the device's info listener.
     */
    public final Notification buildBatteryNotification(final BeatsDeviceApi beatsDeviceApi, final Long timeout) {
        final String deviceName = beatsDeviceApi.getDeviceName();
        BatteryDisplayInfo left;
        BatteryDisplayInfo right;
        BatteryDisplayInfo caseInfo;
        // Without untethered info every component is absent and the method ends in the null
        // return.
        if (beatsDeviceApi.getUntetheredInfo() != null) {
            if (!beatsDeviceApi.getUntetheredInfo().isLeftUnknown()) {
                left = beatsDeviceApi.getUntetheredInfo().getLeftInfo();
            }
            else {
                left = null;
            }
            if (!beatsDeviceApi.getUntetheredInfo().isRightUnknown()) {
                right = beatsDeviceApi.getUntetheredInfo().getRightInfo();
            }
            else {
                right = null;
            }
            if (beatsDeviceApi.getUntetheredInfo().hasCase()) {
                caseInfo = beatsDeviceApi.getUntetheredInfo().getCaseInfo();
            }
            else {
                caseInfo = null;
            }
        }
        else {
            left = null;
            right = null;
            caseInfo = null;
        }
        if (left != null || right != null || caseInfo != null) {
            final BroadcastHelper resourceProvider = this.resourceProvider;
            final BeatsStringResolver stringProvider = (BeatsStringResolver) resourceProvider.stringResolver;
            final DrawableProvider drawableProvider = (DrawableProvider) resourceProvider.drawableProvider;
            String levelFormat = stringProvider.getStringOrDefault(R.string.battery_view_current_level, "");
            if (levelFormat == null) {
                // Fallback used only when the resolver returns null; with it a level of 80 renders
                // as 80%.
                levelFormat = "%1$d%%";
            }
            // Levels of 0 or less are dropped, so the summary lists only components with a
            // positive reading.
            final Integer leftLevel = (left != null && left.level > 0) ? Integer.valueOf(left.level) : null;
            final Integer caseLevel = (caseInfo != null && caseInfo.level > 0) ? Integer.valueOf(caseInfo.level) : null;
            final Integer rightLevel = (right != null && right.level > 0) ? Integer.valueOf(right.level) : null;
            // Order is left, case, right; with left 80, no case and right 100 the list is [80,
            // 100].
            final ArrayList levels = ArraysKt.filterNotNullTo(new Integer[] { leftLevel, caseLevel, rightLevel }, new ArrayList());
            final CountedAction levelFormatter = new CountedAction(14);
            levelFormatter.format = levelFormat;
            // Summary text such as "80% 60% 100%" for the present components
            final String summary = CollectionUtils.joinToString(levels, " ", null, null, levelFormatter, 30);
            final ViewGroupHelper notificationHelper = this.notificationHelper;
            final RemoteViews remoteViews = notificationHelper.createRemoteViews(R.layout.notification_batteries);
            remoteViews.setTextViewText(R.id.title, deviceName);
            final boolean showLeft = left != null && left.level > 0;
            final boolean showRight = right != null && right.level > 0;
            final boolean showCase = caseInfo != null && caseInfo.level > 0;
            // Components can be present yet all at level 0 or below; that case skips this block
            // and ends in the null return.
            if (showLeft || showRight || showCase) {
                // Spacing applied to a bud container only when that bud shares the row with
                // another component.
                final int dimensionPixelSize = this.appContext.getResources()
                        .getDimensionPixelSize(R.dimen.notification_battery_section_padding);
                // 0 is View.LAYOUT_DIRECTION_LTR; in right-to-left locales the padding sides below
                // swap.
                final boolean leftToRight = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 0;
                final BatteryLayout batteryLayout = this.batteryLayout;
                // A shown left bud gets its level text, charging marker, battery gauge bitmap and
                // product-specific bud image scaled to 27dp.
                if (left != null && showLeft) {
                    final int level = left.level;
                    final String format = stringProvider.getStringOrDefault(R.string.battery_view_current_level, "");
                    final String levelText = String.format(format == null ? "" : format, Arrays.copyOf(new Object[] { Integer.valueOf(level) }, 1));
                    final int chargingVisibility = left.charging ? View.VISIBLE : View.GONE;
                    remoteViews.setTextViewText(R.id.leftBatteryText, levelText);
                    remoteViews.setViewVisibility(R.id.leftBatteryChargingIndicator, chargingVisibility);
                    // The gauge is rendered to a bitmap because RemoteViews can carry bitmaps or
                    // resource ids but not Drawable objects; a null drawable clears the image.
                    final Drawable batteryDrawable = batteryLayout.getBatteryDrawable(level, false);
                    remoteViews.setImageViewBitmap(R.id.leftChargingImage, batteryDrawable != null ? drawableToBitmap(batteryDrawable) : null);
                    final int productId = beatsDeviceApi.getProductId();
                    this.setScaledImage(remoteViews, R.id.leftBudImage, drawableProvider.resourceHelper.getProductDrawable(productId, "notification_left_bud_%d"), 27);
                    // Alone, the bud is centred (gravity 17, CENTER). Next to another component it
                    // is aligned to the end (8388629, END with vertical centring) and padded on
                    // its end side, which is the right in left-to-right locales and the left
                    // otherwise.
                    if (!showCase && !showRight) {
                        remoteViews.setInt(R.id.leftBudContainer, "setGravity", 17);
                    }
                    else {
                        remoteViews.setInt(R.id.leftBudContainer, "setGravity", 8388629);
                        if (leftToRight) {
                            remoteViews.setViewPadding(R.id.leftBudContainer, 0, 0, dimensionPixelSize, 0);
                        }
                        else {
                            remoteViews.setViewPadding(R.id.leftBudContainer, dimensionPixelSize, 0, 0, 0);
                        }
                    }
                    remoteViews.setViewVisibility(R.id.leftBudContainer, View.VISIBLE);
                }
                else {
                    // Hidden components also have their image set to resource 0, so no earlier
                    // picture stays in the view.
                    remoteViews.setViewVisibility(R.id.leftBudContainer, View.GONE);
                    remoteViews.setImageViewResource(R.id.leftBudImage, 0);
                }
                if (right != null && showRight) {
                    final int level = right.level;
                    final String format = stringProvider.getStringOrDefault(R.string.battery_view_current_level, "");
                    final String levelText = String.format(format == null ? "" : format, Arrays.copyOf(new Object[] { Integer.valueOf(level) }, 1));
                    final int chargingVisibility = right.charging ? View.VISIBLE : View.GONE;
                    remoteViews.setTextViewText(R.id.rightBatteryText, levelText);
                    remoteViews.setViewVisibility(R.id.rightBatteryChargingIndicator, chargingVisibility);
                    final Drawable batteryDrawable = batteryLayout.getBatteryDrawable(level, false);
                    remoteViews.setImageViewBitmap(R.id.rightChargingImage, batteryDrawable != null ? drawableToBitmap(batteryDrawable) : null);
                    final int productId = beatsDeviceApi.getProductId();
                    this.setScaledImage(remoteViews, R.id.rightBudImage, drawableProvider.resourceHelper.getProductDrawable(productId, "notification_right_bud_%d"), 27);
                    // The right bud mirrors the left: centred when alone, otherwise start-aligned
                    // (8388627) with padding on its start side.
                    if (!showCase && !showLeft) {
                        remoteViews.setInt(R.id.rightBudContainer, "setGravity", 17);
                    }
                    else {
                        remoteViews.setInt(R.id.rightBudContainer, "setGravity", 8388627);
                        if (leftToRight) {
                            remoteViews.setViewPadding(R.id.rightBudContainer, dimensionPixelSize, 0, 0, 0);
                        }
                        else {
                            remoteViews.setViewPadding(R.id.rightBudContainer, 0, 0, dimensionPixelSize, 0);
                        }
                    }
                    remoteViews.setViewVisibility(R.id.rightBudContainer, View.VISIBLE);
                }
                else {
                    remoteViews.setViewVisibility(R.id.rightBudContainer, View.GONE);
                    remoteViews.setImageViewResource(R.id.rightBudImage, 0);
                }
                if (caseInfo != null && showCase) {
                    final int level = caseInfo.level;
                    final String format = stringProvider.getStringOrDefault(R.string.battery_view_current_level, "");
                    final String levelText = String.format(format == null ? "" : format, Arrays.copyOf(new Object[] { Integer.valueOf(level) }, 1));
                    final int chargingVisibility = caseInfo.charging ? View.VISIBLE : View.GONE;
                    remoteViews.setTextViewText(R.id.caseBatteryText, levelText);
                    remoteViews.setViewVisibility(R.id.caseBatteryChargingIndicator, chargingVisibility);
                    final Drawable batteryDrawable = batteryLayout.getBatteryDrawable(level, false);
                    remoteViews.setImageViewBitmap(R.id.caseChargingImage, batteryDrawable != null ? drawableToBitmap(batteryDrawable) : null);
                    final int productId = beatsDeviceApi.getProductId();
                    this.setScaledImage(remoteViews, R.id.caseImage, drawableProvider.resourceHelper.getProductDrawable(productId, "notification_case_%d"), 27);
                    // The case aligns to the end when only the right bud is shown, to the start
                    // when only the left bud is shown, and is centred when both buds or neither
                    // bud are shown.
                    if (!showLeft && showRight) {
                        remoteViews.setInt(R.id.caseContainer, "setGravity", 8388629);
                    }
                    else if (showLeft && !showRight) {
                        remoteViews.setInt(R.id.caseContainer, "setGravity", 8388627);
                    }
                    else {
                        remoteViews.setInt(R.id.caseContainer, "setGravity", 17);
                    }
                    remoteViews.setViewVisibility(R.id.caseContainer, View.VISIBLE);
                }
                else {
                    remoteViews.setViewVisibility(R.id.caseContainer, View.GONE);
                    remoteViews.setImageViewResource(R.id.caseImage, 0);
                }
                remoteViews.setViewVisibility(R.id.notification_beats_logo, View.GONE);
                remoteViews.setViewVisibility(R.id.notification_beats_title, View.GONE);
                // The collapsed layout hides the device name; the expanded copy made below shows
                // it again.
                remoteViews.setViewVisibility(R.id.title, View.GONE);
                remoteViews.setViewLayoutMargin(R.id.imageBateries, 1, 0.0f, 1);
                remoteViews.setViewPadding(R.id.layoutNotification, 0, 0, 0, 0);
                // Copied after every change above, so the expanded view differs from the collapsed
                // one only in the visible title.
                final RemoteViews expandedViews = new RemoteViews(remoteViews);
                expandedViews.setViewVisibility(R.id.title, View.VISIBLE);
                final PendingIntent clickIntent = PendingIntentFactory.createActivityIntent(this.pendingIntentFactory, 0, SettingsActivity.class, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE, null, "notification_clicked", 232);
                final String channelName = stringProvider.getStringOrDefault(R.string.notification_batteries_channel, "");
                final String channelId = "channel_batteries";
                this.createChannel(channelId, channelName != null ? channelName : "", 2);
                // The task holds this manager, the device and the timeout, and is installed on the
                // device as its info listener.
                final BatteryNotificationTask batteryNotificationTask = new BatteryNotificationTask();
                batteryNotificationTask.source = this;
                batteryNotificationTask.device = beatsDeviceApi;
                batteryNotificationTask.level = timeout;
                beatsDeviceApi.setInfoListener(batteryNotificationTask);
                final long longValue = timeout;
                final NotificationBuilder builder = notificationHelper.createBanner(channelId);
                final Notification notification = builder.notification;
                builder.contentTitle = NotificationBuilder.limitCharSequenceLength(deviceName);
                builder.contentText = NotificationBuilder.limitCharSequenceLength(summary);
                builder.priority = 1;
                builder.contentIntent = clickIntent;
                notification.icon = R.drawable.ic_beats_logo;
                notification.deleteIntent = this.createDismissIntent();
                builder.contentView = remoteViews;
                builder.bigContentView = expandedViews;
                // The same value is stored in defaultTimeout below, next to the build time.
                builder.timeoutAfter = longValue;
                builder.setFlag(16, true);
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                if (this.isSamsung) {
                    builder.headsUpContentView = remoteViews;
                }
                // lastNotifiedTime and defaultTimeout are recorded at build time, not when the
                // caller posts the result.
                this.lastNotifiedTime = System.currentTimeMillis();
                this.defaultTimeout = longValue;
                return builder.build();
            }
        }
        return null;
    }

    /**
     * Picks the battery notification for the connected device, falling back to the given device
     * when nothing is connected. It returns null when that device supports both UNTETHERED and
     * FAST_PAIR and Play Services is available. It delegates other untethered devices to
     * buildBatteryNotification, and otherwise builds a single-level notification for the connected
     * device.
     */
    public final Notification buildBatteryStatusNotification(final BeatsDeviceApi beatsDeviceApi, final long timeout) {
        final ConnectionManager2 connectionManager = (ConnectionManager2) this.deviceSource;
        BeatsDeviceApi currentDevice = connectionManager.getConnectedDevice();
        if (currentDevice == null) {
            currentDevice = beatsDeviceApi;
        }
        final boolean containsFeature = currentDevice.containsFeature(BeatsDevice.Feature.UNTETHERED);
        final boolean containsFeature2 = currentDevice.containsFeature(BeatsDevice.Feature.FAST_PAIR);
        final PermissionHelper permissionHelper = this.permissionHelper;
        boolean playServicesAvailable;
        // A result of 0 is ConnectionResult.SUCCESS; any exception from the check counts as Play
        // Services being unavailable.
        try {
            playServicesAvailable = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(permissionHelper.context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0;
        }
        catch (Exception exception) {
            playServicesAvailable = false;
        }
        // Fast Pair capable untethered devices are left to the system notification
        if (containsFeature2 && playServicesAvailable && containsFeature) {
            return null;
        }
        // The primitive timeout is boxed here, so buildBatteryNotification always receives a
        // non-null value.
        if (containsFeature) {
            return this.buildBatteryNotification(currentDevice, timeout);
        }
        // This branch reads the connected device again rather than using the given one, so with
        // nothing connected it returns null even when a device was passed in.
        final BeatsDeviceApi connectedDevice = connectionManager.getConnectedDevice();
        if (connectedDevice != null) {
            connectedDevice.isBatteryCharging();
            final String deviceName = connectedDevice.getDeviceName();
            final BroadcastHelper resourceProvider = this.resourceProvider;
            final BeatsStringResolver stringProvider = (BeatsStringResolver) resourceProvider.stringResolver;
            final String batteryFormat = stringProvider.getStringOrDefault(R.string.notification_battery, "");
            // The single battery level is the only argument of the notification_battery template.
            final String string = String.format(batteryFormat == null ? "" : batteryFormat,
                    Arrays.copyOf(new Object[] { Integer.valueOf(connectedDevice.getBatteryLevel()) }, 1));
            final PendingIntent clickIntent = PendingIntentFactory.createActivityIntent(this.pendingIntentFactory, 0, SettingsActivity.class, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE, null, "notification_clicked", 232);
            final String stringOrDefault = stringProvider.getStringOrDefault(R.string.notification_batteries_channel, "");
            final String channelId = "channel_batteries";
            this.createChannel(channelId, stringOrDefault != null ? stringOrDefault : "", 2);
            final RemoteViews remoteViews = this.notificationHelper.createRemoteViews(R.layout.notification_single_battery);
            remoteViews.setTextViewText(R.id.title, deviceName);
            remoteViews.setTextViewText(R.id.batteryText, string);
            final int productImage = ((DrawableProvider) resourceProvider.drawableProvider).getProductImage(connectedDevice.getProductId());
            this.setScaledImage(remoteViews, R.id.beatsImage, productImage, 62);
            this.setScaledImage(remoteViews, R.id.smallBeatsImage, productImage, 40);
            int visibility;
            if (connectedDevice.isBatteryCharging()) {
                visibility = View.VISIBLE;
            }
            else {
                visibility = View.GONE;
            }
            remoteViews.setViewVisibility(R.id.chargingIndicator, visibility);
            // The gauge drawable becomes a bitmap for the same RemoteViews reason as in
            // buildBatteryNotification; a null drawable clears the image.
            final Drawable batteryDrawable = this.batteryLayout.getBatteryDrawable(connectedDevice.getBatteryLevel(), false);
            Bitmap batteryBitmap;
            if (batteryDrawable != null) {
                batteryBitmap = drawableToBitmap(batteryDrawable);
            }
            else {
                batteryBitmap = null;
            }
            remoteViews.setImageViewBitmap(R.id.batteryLevelIndicator, batteryBitmap);
            remoteViews.setViewVisibility(R.id.notification_beats_logo, View.GONE);
            remoteViews.setViewVisibility(R.id.notification_beats_title, View.GONE);
            // The collapsed form shows only the small image; the expanded copy swaps the two
            // images and shows the title.
            remoteViews.setViewVisibility(R.id.beatsImage, View.GONE);
            remoteViews.setViewVisibility(R.id.smallBeatsImage, View.VISIBLE);
            remoteViews.setViewPadding(R.id.layoutNotification, 0, 0, 0, 0);
            final RemoteViews expandedViews = new RemoteViews(remoteViews);
            expandedViews.setViewVisibility(R.id.title, View.VISIBLE);
            expandedViews.setViewVisibility(R.id.beatsImage, View.VISIBLE);
            expandedViews.setViewVisibility(R.id.smallBeatsImage, View.GONE);
            final NotificationBuilder builder = this.notificationHelper.createBanner(channelId);
            builder.contentTitle = NotificationBuilder.limitCharSequenceLength(deviceName);
            builder.contentText = NotificationBuilder.limitCharSequenceLength(string);
            builder.contentView = remoteViews;
            builder.bigContentView = expandedViews;
            builder.priority = 1;
            builder.contentIntent = clickIntent;
            final PendingIntent deleteIntent = this.createDismissIntent();
            final Notification notification = builder.notification;
            notification.deleteIntent = deleteIntent;
            notification.icon = R.drawable.ic_beats_logo;
            builder.timeoutAfter = timeout;
            builder.setFlag(16, true);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            if (this.isSamsung) {
                builder.headsUpContentView = remoteViews;
            }
            // The timing fields are written the same way as in buildBatteryNotification.
            this.lastNotifiedTime = System.currentTimeMillis();
            this.defaultTimeout = timeout;
            return builder.build();
        }
        return null;
    }

    /**
     * Posts the firmware-update prompt for a device, one per Bluetooth address, only when four
     * conditions all hold. The product must be supported, and the connected device must not be
     * sharing in a mode other than NONE or SINGLE. Unattended updates must be off, and the
     * device's notification id must not be marked ignored. The notification carries an ignore
     * action whose broadcast includes the id, and tapping it opens SettingsActivity.
     */
    public final void showUpdateAvailableNotification(final BeatsDeviceApi beatsDeviceApi) {
        final BeatsDeviceApi connectedDevice = ((ConnectionManager2) this.deviceSource).getConnectedDevice();
        if (new ProductSupport().isSupported(beatsDeviceApi.getProductId())
                && (connectedDevice == null || !connectedDevice.containsFeature(BeatsDevice.Feature.SHARING)
                || connectedDevice.getSharingMode() == BeatsDevice.SharingMode.NONE
                || connectedDevice.getSharingMode() == BeatsDevice.SharingMode.SINGLE)
                && !UpdateModeResolver.isUnattendedEnabled(beatsDeviceApi)) {
            final BeatsStringResolver stringProvider = (BeatsStringResolver) this.resourceProvider.stringResolver;
            String stringOrDefault = stringProvider.getStringOrDefault(R.string.update_available, "");
            if (stringOrDefault == null) {
                stringOrDefault = "";
            }

            final String bluetoothAddress = beatsDeviceApi.getBluetoothAddress();
            // The id depends only on the address, so each new prompt for one device replaces the
            // previous one and is checked against the same ignored id; overflow in the addition
            // simply wraps.
            final int notificationId = bluetoothAddress.hashCode() + 412372497;
            if (this.pairingRegistry.isNotificationIgnored(notificationId)) {
                return;
            }

            // Product specific body text, falling back to the default one
            final Object[] formatArgs = new Object[1];
            final int productId = beatsDeviceApi.getProductId();
            final String deviceName = beatsDeviceApi.getDeviceName();
            final Context stringContext = stringProvider.context;
            final ResourceHelper resourceHelper = ResourceHelper.getInstance(stringContext);
            formatArgs[0] = productId;
            // The product id is substituted into a string resource name, and a result of 0 selects
            // the default body instead.
            final int bodyResId = resourceHelper.findIdentifier("string", "notification_update_available_body_%d", formatArgs);
            final int resolvedBodyResId = bodyResId == 0 ? R.string.notification_update_available_body_default : bodyResId;
            // Either template receives the device name as its argument.
            final String body = stringContext.getResources().getString(resolvedBodyResId, deviceName);
            // SINGLE_TOP with REORDER_TO_FRONT brings an existing SettingsActivity forward instead
            // of stacking a new one.
            final Integer intentFlags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
            // Using the notification id as request code keeps the intents of different devices
            // apart, and FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
            final PendingIntent clickIntent = PendingIntentFactory.createActivityIntent(this.pendingIntentFactory, notificationId, SettingsActivity.class, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT, intentFlags, "update_notification_clicked", 224);
            // A null code maps to importance 2 (low) in createChannel.
            this.createChannel("channel_beats_update_available", stringOrDefault, null);
            final String ignoreLabel = stringProvider.getStringOrDefault(R.string.ignore, "");
            // The ignore broadcast carries the same notification id under the extra
            // notification_id.
            final PendingIntent ignoreIntent = PendingIntentFactory.createBroadcastIntent(this.pendingIntentFactory, notificationId, UpdateAvailableNotificationBroadcastReceiver.class, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT, "com.apple.vienna.UpdateAvailableNotification.IGNORE_NOTIFICATION_ACTION", new Pair("notification_id", notificationId), 200);
            final NotificationAction ignoreAction = new NotificationAction(0, ignoreIntent, ignoreLabel != null ? ignoreLabel : "");

            final RemoteViews bannerLayout = this.notificationHelper.createRemoteViews(R.layout.notification_big_text_collapsed);
            bannerLayout.setTextViewText(R.id.title, stringOrDefault);
            bannerLayout.setTextViewText(R.id.subtitle_collapsed, body);
            bannerLayout.setViewVisibility(R.id.notification_beats_logo, View.GONE);
            bannerLayout.setViewVisibility(R.id.notification_beats_title, View.GONE);
            bannerLayout.setViewPadding(R.id.layoutNotification, 0, 0, 0, 0);
            final RemoteViews contentViews = this.notificationHelper.createRemoteViews(R.layout.notification_big_text_expanded);
            contentViews.setTextViewText(R.id.title, stringOrDefault);
            contentViews.setTextViewText(R.id.subtitle_expanded, body);
            contentViews.setViewVisibility(R.id.notification_beats_logo, View.GONE);
            contentViews.setViewVisibility(R.id.notification_beats_title, View.GONE);
            contentViews.setViewPadding(R.id.layoutNotification, 0, 0, 0, 0);

            final NotificationBuilder builder = this.notificationHelper.createBanner("channel_beats_update_available");
            final Notification notificationObject = builder.notification;
            builder.contentTitle = NotificationBuilder.limitCharSequenceLength(stringOrDefault);
            notificationObject.icon = R.drawable.ic_beats_logo;
            builder.contentText = NotificationBuilder.limitCharSequenceLength(body);
            notificationObject.defaults = -1;
            notificationObject.flags |= 0x1;
            builder.contentIntent = clickIntent;
            builder.contentView = bannerLayout;
            builder.bigContentView = contentViews;
            builder.setFlag(2, false);
            // The ignore button is the only action added.
            builder.actions.add(ignoreAction);
            builder.setFlag(16, true);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            if (this.isSamsung) {
                builder.headsUpContentView = bannerLayout;
            }

            ((NotificationManager) this.notificationHelper.pending)
                .notify(notificationId, builder.build());
        }
    }

    /**
     * Renders a drawable into a bitmap no larger than sizeDp on either side, keeping its aspect
     * ratio, and sets it on the view. Example: 62dp at density 2.0 gives 124 px; a 300x200
     * drawable gets scale min(0.413, 0.62, 1) = 0.413 and becomes 124x82. If the size truncates to
     * 0, the drawable loads as null or it has no intrinsic size, the view gets the plain resource
     * id instead.
     */
    public final void setScaledImage(final RemoteViews views, final int viewId, final int drawableResId, int sizeDp) {
        final Context appContext = this.appContext;
        final Resources resources = appContext.getResources();
        // Truncates toward zero: 27dp at density 1.5 gives 40 px.
        final int sizePx = (int) (sizeDp * resources.getDisplayMetrics().density);
        Bitmap bitmap = null;
        if (sizePx > 0) {
            final Resources.Theme theme = appContext.getTheme();
            final ThreadLocal typedValueCache = ResourcesCache.TYPED_VALUE;
            final Drawable drawable = resources.getDrawable(drawableResId, theme);
            if (drawable != null) {
                final int intrinsicWidth = drawable.getIntrinsicWidth();
                final int intrinsicHeight = drawable.getIntrinsicHeight();
                // Color and some shape drawables report -1 here and therefore take the resource-id
                // fallback.
                if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                    // Scale down to fit the requested size, never up
                    final float size = sizePx;
                    final float width = intrinsicWidth;
                    final float height = intrinsicHeight;
                    // Capping at 1.0 keeps small artwork at native size: a 40x30 drawable with a
                    // 124 px limit stays 40x30.
                    final float scale = Math.min(size / width, Math.min(size / height, 1.0f));
                    int scaledWidth = (int) (width * scale);
                    // A very thin image could truncate to 0, which createBitmap rejects, so each
                    // side is at least 1.
                    if (scaledWidth < 1) {
                        scaledWidth = 1;
                    }
                    int scaledHeight = (int) (height * scale);
                    if (scaledHeight < 1) {
                        scaledHeight = 1;
                    }
                    bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                    final Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, scaledWidth, scaledHeight);
                    drawable.draw(canvas);
                }
            }
        }
        if (bitmap != null) {
            views.setImageViewBitmap(viewId, bitmap);
            return;
        }
        // Fallback path: RemoteViews loads the resource itself, unscaled by this method.
        views.setImageViewResource(viewId, drawableResId);
    }

    /**
     * Schedules a ScanRestartRunnable on the main looper, carrying the notification type, text,
     * device, status and tap intent. Each call waits for the next delay from widthBreakpoints,
     * rotating 490, 740 and 990 ms, so posts made close together fire at different offsets.
     */
    public final void postDelayedNotification(final int type, final String text, final BeatsDeviceApi beatsDeviceApi, final DeviceStatus deviceStatus, final PendingIntent pendingIntent) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final ScanRestartRunnable scanRestartRunnable = new ScanRestartRunnable();
        scanRestartRunnable.notificationType = type;
        scanRestartRunnable.notificationManager = this;
        scanRestartRunnable.text = text;
        scanRestartRunnable.pendingIntent = pendingIntent;
        scanRestartRunnable.device = beatsDeviceApi;
        scanRestartRunnable.featureFlags = deviceStatus;
        final ReentrantLock reentrantLock = this.queueLock;
        // The lock covers only the rotation; scheduling happens after it is released.
        reentrantLock.lock();

        int delay;
        try {
            // Rotate the delays so consecutive posts use different ones
            final int next = this.widthBreakpoints.remove(0);
            this.widthBreakpoints.add(Integer.valueOf(next));
            delay = next;
        }
        finally {
            // Released in finally, so a failing list operation still frees the lock.
            reentrantLock.unlock();
        }

        handler.postDelayed(scanRestartRunnable, (long) delay);
    }
}
