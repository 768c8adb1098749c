package unnamed;

import android.app.ActivityOptions;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.apple.bnd.R;
import com.apple.vienna.v3.presentation.widgets.ui.BeatsWidget;
import com.apple.vienna.v3.presentation.widgets.ui.BeatsWidgetMultiline;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.SingleDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.coreutil.model.data.Color;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.components.BatteryLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.collections.CollectionsKt;

/**
 * Has no fields; all shared state lives in AppState. The instance methods setListeningMode and
 * sendUpdateBroadcast lock on this around AppState.connectionState, so they exclude each other
 * only when they are called on the same instance.
 */
public final class BeatsWidgetUpdater {

    /**
     * Picks the layout resource for one widget from its current size options and the device maker.
     * The returned RemoteViews is still empty and is filled later by updateWidgetViews.
     */
    public static RemoteViews buildRemoteViews(Context context, AppWidgetManager manager, int appWidgetId, boolean multiline) {
        BaseBundle options = manager.getAppWidgetOptions(appWidgetId);
        boolean wide = false;
        // Size options are the dp values the host reports for this widget. A key the host has not
        // set reads 0, so a widget with no options is never wide and gets one of the fallback
        // layouts.
        int minWidth = options.getInt("appWidgetMinWidth", 0);
        int maxWidth = options.getInt("appWidgetMaxWidth", 0);
        int maxHeight = options.getInt("appWidgetMaxHeight", 0);
        // Whether a widget counts as wide depends on the maker and the widget kind. When the
        // manufacturer check below is true, a maxWidth of at least 580 alone makes it wide.
        // Otherwise the widget must be wider than it is tall, with maxHeight at least 350 for
        // multiline or 200 for single-line. Example: a single-line widget on another maker with
        // maxHeight 250 and maxWidth 400 is wide.
        if (multiline ? isSamsung() ? maxWidth >= 580 : 350 <= maxHeight && maxHeight < maxWidth
                : isSamsung() ? maxWidth >= 580 : 200 <= maxHeight && maxHeight < maxWidth) {
            wide = true;
        }
        // Only wide widgets use maxWidth; all others use minWidth. Continuing the example, width
        // is 400, which is below 580, so the landscape layouts are not chosen.
        int width = wide ? maxWidth : minWidth;
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        // The first matching rule wins. A narrow single-line widget on one fixed maker name gets
        // its own layout. Next, wide widgets at least 580 wide get the landscape layouts. Next,
        // the checked maker on exactly VANILLA_ICE_CREAM, not later releases, gets its own
        // layouts. Everything else gets the plain layouts. In the example, with neither special
        // maker, the result is the plain single-line layout.
        int layout = manufacturer.equals("xiaomi") && !multiline && !wide ? R.layout.beats_widget_singleline_xiaomi
                : wide && width >= 580
                ? multiline ? R.layout.beats_widget_multilines_land : R.layout.beats_widget_singleline_land
                : isSamsung() && Build.VERSION.SDK_INT == Build.VERSION_CODES.VANILLA_ICE_CREAM
                ? multiline ? R.layout.beats_widget_multilines_samsung : R.layout.beats_widget_singleline_samsung
                : multiline ? R.layout.beats_widget_multilines : R.layout.beats_widget_singleline;
        // RemoteViews resolves the layout id against the named package, so the id must come from
        // this package's resources.
        return new RemoteViews(context.getPackageName(), layout);
    }

    /**
     * Queues a refresh on AppState.delayedHandler 1.5 s from now. handleIntent calls this after
     * applying a listening mode, once it has already stored the overridden copy in
     * AppState.widgetState.
     */
    public static void scheduleUpdate(WidgetState state, AppWidgetManager manager, Context context, RemoteViews views,
            String source, boolean multiline, int[] widgetIds) {
        Handler handler = AppState.delayedHandler;
        // The constructor argument selects the runnable's variant. handleIntent uses 0 to 3 for
        // its own delayed refreshes, and this path uses 4.
        WidgetUpdateRunnable runnable = new WidgetUpdateRunnable(4);
        runnable.context = context;
        runnable.multiline = multiline;
        runnable.widgetIds = widgetIds;
        runnable.manager = manager;
        runnable.source = source;
        runnable.views = views;
        // postDelayed adds a new runnable on every call, and earlier ones stay queued unless the
        // handler's callbacks are removed.
        handler.postDelayed(runnable, 1500L);
    }

    /**
     * Loads a widget image from the file if it exists, otherwise from the drawable resource, then
     * draws it into a bitmap, scales it and crops the part chosen by style. It returns null when
     * neither source yields a drawable. It also returns null when style is EarSide.NULL, even if a
     * bitmap was decoded.
     */
    public static Bitmap decodeWidgetBitmap(File file, Integer drawableRes, Context context, EarSide style) throws FileNotFoundException {
        try {
            Drawable drawable;
            if (file != null && file.exists()) {
                FileInputStream stream = new FileInputStream(file);
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                TypedValue value = new TypedValue();
                // The density given here is the density the decoded image is taken to have.
                // Matching the screen's densityDpi keeps createFromResourceStream from scaling the
                // image on decode.
                value.density = displayMetrics.densityDpi;
                drawable = Drawable.createFromResourceStream(context.getResources(), value, stream, file.getName());
                stream.close();
            } else if (drawableRes != null) {
                drawable = context.getDrawable(drawableRes);
            } else {
                drawable = null;
            }
            Bitmap bitmap;
            if (drawable != null) {
                bitmap = ViewFinder.toBitmap(drawable, 0, 0, 7);
            } else {
                bitmap = null;
            }
            if (bitmap != null) {
                // Scaling comes before cropping, so cropBitmapPart always receives the scaled
                // bitmap and crops in its coordinates.
                bitmap = ImageLoaderUtils.scaleBitmapTo800(bitmap);
            }
            if (bitmap != null && style != EarSide.NULL) {
                return ImageLoaderUtils.cropBitmapPart(bitmap, style);
            }
            return null;
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves through sneakyThrow unchanged. Callers
            // therefore see the original exception type, not a wrapper, even though only
            // FileNotFoundException is declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the single-line widget ids if there are any; only when there are none does it return
     * the multiline ids. When both kinds exist, the multiline ids are left out. Callers treat an
     * empty array as no widget placed.
     */
    public static int[] getWidgetIds(Context context) {
        AppWidgetManager instance = AppWidgetManager.getInstance(context);
        ComponentName name = null;
        int[] appWidgetIds = instance.getAppWidgetIds(context != null ? new ComponentName(context, BeatsWidget.class)
                : null);
        if (appWidgetIds.length == 0) {
            appWidgetIds = instance.getAppWidgetIds(context != null
                    ? new ComponentName(context, BeatsWidgetMultiline.class) : name);
        }
        return appWidgetIds;
    }

    public static boolean isSamsung() {
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return manufacturer.equals("samsung");
    }

    /**
     * All per-widget settings share one private preferences file, with the widget id appended to
     * the key. Key WIDGET_IS_SHOWING_ANC and widget 42 read WIDGET_IS_SHOWING_ANC_42. A key that
     * was never written reads 0.
     */
    public static int getPrefInt(int widgetId, Context context, String key) {
        return context.getSharedPreferences("com.apple.vienna.v3.presentation.widgets.beats_widget", 0)
                .getInt(key + "_" + widgetId, 0);
    }

    /**
     * Writes the same composed key that getPrefInt reads. apply() updates the in-memory copy at
     * once and writes the file in the background, so a following getPrefInt in this process
     * already sees the new value.
     */
    public static void putPrefInt(Context context, String key, int value, int widgetId) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.apple.vienna.v3.presentation.widgets.beats_widget",
                0).edit();
        editor.putInt(key + "_" + widgetId, value);
        editor.apply();
    }

    /**
     * Maps a listening-mode action string to an analytics state and sends one ANC feature event
     * with the widget as its origin.
     */
    public static void trackAncChange(String action) {
        int hashCode = action.hashCode();
        ViennaAnalytics.State value;
        // Each hash test is confirmed with equals, so a different string with a matching hash
        // still yields UNKNOWN. Only LISTENING_ON, LISTENING_AWARE and LISTENING_OFF map to ON,
        // TRANSPARENCY and OFF. A null action throws NullPointerException from hashCode.
        if (hashCode != -1431270485) {
            if (hashCode != -1073826406) {
                if (hashCode == 923661315 && action.equals("LISTENING_ON")) {
                    value = ViennaAnalytics.State.ON;
                } else {
                    value = ViennaAnalytics.State.UNKNOWN;
                }
            } else if (action.equals("LISTENING_AWARE")) {
                value = ViennaAnalytics.State.TRANSPARENCY;
            } else {
                value = ViennaAnalytics.State.UNKNOWN;
            }
        } else if (action.equals("LISTENING_OFF")) {
            value = ViennaAnalytics.State.OFF;
        } else {
            value = ViennaAnalytics.State.UNKNOWN;
        }
        AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
        builder.origin = ViennaAnalytics.Origin.WIDGET;
        builder.category = ViennaAnalytics.Category.DEVICE_FEATURE;
        builder.eventName = ViennaAnalytics.Feature.ANC;
        AnalyticsHelper.track(builder, value);
    }

    /**
     * Returns without scheduling when no widget exists, no device is connected, or the device is
     * exempt. The alarm uses wall-clock time without waking the device, starting
     * now with a 30 s interval, and the system may batch or stretch the delivery.
     */
    public static void scheduleRefresh(Context context) {
        getWidgetIds(context);
        if (context != null) {
            // getWidgetIds falls back to the multiline ids when no single-line widget exists, so
            // this check passes when either kind of widget is placed.
            if (getWidgetIds(context).length == 0) {
                return;
            }
            // The cast expects the connection manager instance to be a ConnectionManagerImpl; any
            // other implementation throws ClassCastException here.
            BeatsDeviceApi device = ((ConnectionManagerImpl) ConnectionManager.getInstance(context))
                    .getConnectedDevice();
            if (device != null) {
                if (!WidgetAlarmPolicy.isExempt(device)) {
                    AlarmManager manager = (AlarmManager) context.getSystemService("alarm");
                    // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same request
                    // code and intent before creating a new one. Setting the alarm with it
                    // therefore replaces an earlier refresh alarm rather than adding a second one.
                    // FLAG_IMMUTABLE stops other holders from filling in the intent.
                    PendingIntent broadcast = PendingIntent.getBroadcast(context, 1001,
                            new Intent("android.appwidget.action.APPWIDGET_UPDATE"), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    // The Calendar only carries the current time, so the first trigger is due at
                    // once and the first refresh can arrive almost immediately.
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(System.currentTimeMillis());
                    manager.setInexactRepeating(AlarmManager.RTC, instance.getTimeInMillis(), 30000L, broadcast);
                }
            }
        }
    }

    /**
     * cancel() only matches when the request code 1001 and the intent action equal those used in
     * scheduleRefresh.
     */
    public static void cancelRefresh(Context context) {
        if (context != null) {
            AlarmManager manager = (AlarmManager) context.getSystemService("alarm");
            // Built exactly as in scheduleRefresh so that it matches. With FLAG_CANCEL_CURRENT,
            // the existing PendingIntent itself is cancelled before the alarm is removed. A null
            // context does nothing.
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 1001,
                    new Intent("android.appwidget.action.APPWIDGET_UPDATE"), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            manager.cancel(broadcast);
        }
    }

    /**
     * Fills views for each id in widgetIds and pushes them with updateAppWidget. A null state
     * draws the not-connected page. A non-null state shows the firmware-transfer panel, the
     * heart-rate layout or the normal layout, then the battery views, then a listening-mode
     * warning overlay when a pending request belongs to this widget kind. The same RemoteViews
     * object is changed for every id, so anything set for one widget stays set for the next unless
     * that pass sets it again.
     */
    public static void updateWidgetViews(WidgetState state, AppWidgetManager appWidgetManager, Context context, RemoteViews views, String source, boolean multiline, int[] widgetIds) {
        // Each widget kind keeps its page choice under its own key prefix.
        String prefKey = multiline ? "WIDGET_IS_SHOWING_ANC_MULTILINE" : "WIDGET_IS_SHOWING_ANC";
        // A pending mode belongs only to the widget kind that requested it. If the new state now
        // allows that mode, the request is dropped and every queued main-handler callback is
        // removed, which also removes the delayed refresh handleIntent posted for it. Example:
        // pendingAncMode holds ON's ordinal and canChangeAnc is now true, so the request is
        // cleared.
        if (multiline == AppState.pendingMultiline) {
            Integer mode = AppState.pendingAncMode;
            int ordinal = ListeningMode2.ON.ordinal();
            if (mode != null && mode.intValue() == ordinal && state != null && state.canChangeAnc) {
                AppState.pendingAncMode = null;
                AppState.mainHandler.removeCallbacksAndMessages(null);
            } else {
                Integer mode2 = AppState.pendingAncMode;
                int ordinal2 = ListeningMode2.AWARENESS.ordinal();
                if (mode2 != null && mode2.intValue() == ordinal2 && state != null && state.canChangeTransparency) {
                    AppState.pendingAncMode = null;
                    AppState.mainHandler.removeCallbacksAndMessages(null);
                }
            }
        }
        // Read after the clearing above, so a request that has just resolved draws no warning; the
        // other widget kind always gets null here.
        Integer pendingMode = multiline == AppState.pendingMultiline ? AppState.pendingAncMode : null;
        for (int widgetId : widgetIds) {
            // The ANC page is shown only if the device has ANC and this widget's stored page is 1,
            // the value the NEXT action writes. PREVIOUS writes 0, and a key that was never set
            // reads 0.
            boolean showAncPage = state != null && state.hasAnc && getPrefInt(widgetId, context, prefKey) == 1;
            // Fetched once per widget and used after the update to decide whether tethered
            // scheduling continues.
            BeatsDeviceApi connectedDevice = ((ConnectionManagerImpl) ConnectionManager.getInstance(context))
                    .getConnectedDevice();
            Objects.toString(state);
            Integer hrActive = R.id.hr_btnWidgetHR_active;
            Integer hrActiveBlocked = R.id.hr_btnWidgetHR_active_blocked;
            Integer hrInactiveDark = R.id.hr_btnWidgetHR_inactive_dark;
            Integer hrInactiveDarkBlocked = R.id.hr_btnWidgetHR_inactive_dark_blocked;
            Integer hrInactiveLight = R.id.hr_btnWidgetHR_inactive_light;
            Integer hrInactiveLightBlocked = R.id.hr_btnWidgetHR_inactive_light_blocked;
            // getLaunchIntentForPackage returns null when the package has no launcher activity; in
            // that case no click action is attached to the background.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            PendingIntent activity;
            if (launchIntent != null) {
                Bundle bundle = ActivityOptions.makeBasic().setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                        .toBundle();
                // The widget id is the request code, so each widget keeps its own launch
                // PendingIntent. The start mode allows the launch from the background on platforms
                // that check the creator's mode.
                activity = PendingIntent.getActivity(context, widgetId, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, bundle);
            } else {
                activity = null;
            }
            if (activity != null) {
                views.setOnClickPendingIntent(R.id.background, activity);
            }
            // The widget id is kept in ViennaConstants2.sessionCount and read back as the request
            // code for the button PendingIntents below, which makes those intents distinct per
            // widget.
            ViennaConstants2.sessionCount = widgetId;
            if (state != null) {
                String deviceName = state.deviceName;
                int batteryLevel = state.batteryLevel;
                SealStatus heartRateSensorState = state.sealStatus;
                // While canTransferNow is set, the firmware-transfer panel replaces both the
                // heart-rate and the normal layout; that case is in the else branch further down.
                if (!state.canTransferNow) {
                    views.setViewVisibility(R.id.widgetFWUPanel, View.GONE);
                    // This flag picks between the heart-rate layout and the normal layout for the
                    // rest of this pass. It also picks the hr_ or plain ids for the battery views.
                    boolean heartRateActive = WidgetRenderer.isHeartRateActive(state);
                    if (heartRateActive) {
                        if (multiline) {
                            views.setViewVisibility(R.id.hr_widgetConnected, View.VISIBLE);
                            views.setViewVisibility(R.id.widgetConnected, View.GONE);
                        } else {
                            views.setViewVisibility(R.id.widgetConnected, View.VISIBLE);
                            views.setViewVisibility(R.id.nextContainer, View.GONE);
                            views.setViewVisibility(R.id.previousContainer, View.GONE);
                            views.setViewVisibility(R.id.hr_widgetConnected, View.GONE);
                        }
                        views.setViewVisibility(R.id.widgetImage, View.GONE);
                        views.setViewVisibility(R.id.pagesPanel, View.GONE);
                        views.setViewVisibility(R.id.hr_pagesPanel, View.VISIBLE);
                        if (WidgetRenderer.isHeartRateActive(state)) {
                            views.setTextViewText(R.id.hr_deviceName, deviceName);
                        } else {
                            views.setTextViewText(R.id.deviceName, deviceName);
                        }
                        WidgetRenderer.updateWidgetViews(state, context, views, multiline);
                        // In multiline widgets the ANC page stays visible next to the initial
                        // page; single-line widgets show one page at a time.
                        if (showAncPage) {
                            views.setViewVisibility(R.id.hr_widgetInitialPage, View.GONE);
                            views.setViewVisibility(R.id.hr_widgetAncPage, View.VISIBLE);
                        } else {
                            views.setViewVisibility(R.id.hr_widgetInitialPage, View.VISIBLE);
                            if (multiline) {
                                views.setViewVisibility(R.id.hr_widgetAncPage, View.VISIBLE);
                            } else {
                                views.setViewVisibility(R.id.hr_widgetAncPage, View.GONE);
                            }
                        }
                        // isDebugEnabled is passed as the same switch that picks the dark or light
                        // variants of the buttons and progress views below.
                        WidgetRenderer.setNavigationIntents(context, views, multiline, showAncPage, heartRateActive);
                        WidgetRenderer.updateNavigationArrows(views, ViennaConstants2.isDebugEnabled, heartRateActive);
                        WidgetRenderer.updateAncButtons(state, context, views, ViennaConstants2.isDebugEnabled);
                        WidgetRenderer.setAncButtonIntents(views, context, ViennaConstants2.sessionCount, multiline, heartRateActive);
                        boolean debugEnabled = ViennaConstants2.isDebugEnabled;
                        if (heartRateActive) {
                            BeatsDeviceApi device = ((ConnectionManagerImpl) ConnectionManager.getInstance(context))
                                    .getConnectedDevice();
                            // The HR button is shown as blocked unless both buds are in the ears
                            boolean blocked;
                            if (device != null) {
                                BudLocation budLocationPrimary = device.getBudLocationPrimary();
                                BudLocation inEar = BudLocation.INEAR;
                                blocked = budLocationPrimary != inEar || device.getBudLocationSecondary() != inEar;
                            } else {
                                blocked = true;
                            }
                            // All six HR button variants are hidden, and the plain button is made
                            // INVISIBLE so it keeps its space, before exactly one is made visible.
                            // This keeps a variant from an earlier pass on this shared views
                            // object from staying on screen.
                            Iterator it = CollectionsKt.listOf(new Integer[]{hrActive, hrActiveBlocked, hrInactiveDark,
                                    hrInactiveDarkBlocked, hrInactiveLight, hrInactiveLightBlocked}).iterator();
                            while (it.hasNext()) {
                                views.setViewVisibility(((Number) it.next()).intValue(), View.GONE);
                            }
                            views.setViewVisibility(R.id.hr_btnWidgetHR, View.INVISIBLE);
                            int[] switchMap = WidgetSwitchMaps.$SwitchMap$unnamed$SealStatus;
                            int visibleButton;
                            // The case labels are positions in the generated switch map, not enum
                            // ordinals. Reordering SealStatus changes the map, not these
                            // labels.
                            switch (switchMap[heartRateSensorState.ordinal()]) {
                                // Switch map positions 1 and 2 show an active button, 3 to 5 an
                                // inactive button, and anything else the plain button. The blocked
                                // variant is used when blocked is true, and for inactive buttons
                                // isDebugEnabled picks the dark or light variant.
                                case 1:
                                case 2:
                                    visibleButton = blocked ? R.id.hr_btnWidgetHR_active_blocked : R.id.hr_btnWidgetHR_active;
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                    visibleButton = debugEnabled ? blocked ? R.id.hr_btnWidgetHR_inactive_dark_blocked
                                            : R.id.hr_btnWidgetHR_inactive_dark
                                            : blocked ? R.id.hr_btnWidgetHR_inactive_light_blocked
                                            : R.id.hr_btnWidgetHR_inactive_light;
                                    break;
                                default:
                                    visibleButton = R.id.hr_btnWidgetHR;
                                    break;
                            }
                            views.setViewVisibility(visibleButton, View.VISIBLE);
                            // The BroadcastHelper is created here only to reach its
                            // stringResolver, which turns the sensor state into the status text.
                            BeatsStringResolver beatsStringResolver = (BeatsStringResolver) new BroadcastHelper(context, 12).stringResolver;
                            views.setTextViewText(R.id.hr_textHRStatus, beatsStringResolver.getHeartRateLabel(heartRateSensorState));
                            // When overrideOne is set, the place-earbuds message and the
                            // heart-rate button pane are shown whatever the sensor state is.
                            if (state.overrideOne) {
                                views.setViewVisibility(R.id.hr_activatingPage, View.GONE);
                                views.setViewVisibility(R.id.hr_ancButtons, View.GONE);
                                views.setViewVisibility(R.id.hr_textAncStatus, View.GONE);
                                views.setViewVisibility(R.id.hr_heartRateButtonsPane, View.VISIBLE);
                                views.setViewVisibility(R.id.hr_place_earbuds_massage, View.VISIBLE);
                            } else {
                                // Positions 2, 5 and 7 show the activating page with a dark or
                                // light progress indicator and keep the ANC status text's space.
                                // Position 8 shows the ANC controls. Position 6 and all others
                                // call WidgetRenderer.hideLoadingViews.
                                switch (switchMap[heartRateSensorState.ordinal()]) {
                                    case 2:
                                    case 5:
                                    case 7:
                                        if (ViennaConstants2.isDebugEnabled) {
                                            views.setViewVisibility(R.id.hr_progress_dark, View.VISIBLE);
                                            views.setViewVisibility(R.id.hr_progress_light, View.GONE);
                                        } else {
                                            views.setViewVisibility(R.id.hr_progress_dark, View.GONE);
                                            views.setViewVisibility(R.id.hr_progress_light, View.VISIBLE);
                                        }
                                        views.setViewVisibility(R.id.hr_activatingPage, View.VISIBLE);
                                        views.setViewVisibility(R.id.hr_ancButtons, View.GONE);
                                        views.setViewVisibility(R.id.hr_textAncStatus, View.INVISIBLE);
                                        views.setViewVisibility(R.id.hr_heartRateButtonsPane, View.VISIBLE);
                                        views.setViewVisibility(R.id.hr_place_earbuds_massage, View.GONE);
                                        break;
                                    case 6:
                                        WidgetRenderer.hideLoadingViews(views);
                                        break;
                                    case 8:
                                        views.setViewVisibility(R.id.hr_activatingPage, View.GONE);
                                        views.setViewVisibility(R.id.hr_ancButtons, View.VISIBLE);
                                        views.setViewVisibility(R.id.hr_textAncStatus, View.VISIBLE);
                                        views.setViewVisibility(R.id.hr_heartRateButtonsPane, View.GONE);
                                        views.setViewVisibility(R.id.hr_place_earbuds_massage, View.GONE);
                                        break;
                                    default:
                                        WidgetRenderer.hideLoadingViews(views);
                                        break;
                                }
                            }
                        }
                        // Read back from the static set at the top of the loop, so it equals
                        // widgetId.
                        int requestCode = ViennaConstants2.sessionCount;
                        if (heartRateActive) {
                            Class<?> receiverClass = multiline ? BeatsWidgetMultiline.class : BeatsWidget.class;
                            Intent intent = new Intent(context, receiverClass);
                            String action;
                            // In five sensor states a tap sends HRS_START_ADVERTISING_ACTION, the
                            // action handleIntent matches to start the sensor. In any other state
                            // a tap only requests a widget refresh.
                            switch (heartRateSensorState) {
                                case ACTIVE:
                                case ACTIVE_IN_PROGRESS:
                                case NONE:
                                case INACTIVE:
                                case INACTIVE_IN_PROGRESS:
                                    action = "HRS_START_ADVERTISING_ACTION";
                                    break;
                                default:
                                    action = "android.appwidget.action.APPWIDGET_UPDATE";
                                    break;
                            }
                            intent.setAction(action);
                            // Without FLAG_UPDATE_CURRENT, an existing PendingIntent with the same
                            // request code and matching intent is reused unchanged. The action is
                            // part of that match, so each action gets its own PendingIntent.
                            PendingIntent broadcast = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
                            // The same broadcast is attached to all seven buttons, so whichever
                            // variant is visible sends it.
                            Integer[] hrButtons = new Integer[7];
                            hrButtons[0] = R.id.hr_btnWidgetHR;
                            hrButtons[1] = hrActive;
                            hrButtons[2] = hrActiveBlocked;
                            hrButtons[3] = hrInactiveDark;
                            hrButtons[4] = hrInactiveDarkBlocked;
                            hrButtons[5] = hrInactiveLight;
                            hrButtons[6] = hrInactiveLightBlocked;
                            Iterator it = CollectionsKt.listOf(hrButtons).iterator();
                            while (it.hasNext()) {
                                views.setOnClickPendingIntent(((Number) it.next()).intValue(), broadcast);
                            }
                        }
                    } else {
                        // Normal layout: the heart-rate container is hidden and the device image
                        // is shown. Single-line widgets also restore the page panel and the arrows
                        // that the heart-rate branch hides.
                        if (multiline) {
                            views.setViewVisibility(R.id.hr_widgetConnected, View.GONE);
                            views.setViewVisibility(R.id.widgetConnected, View.VISIBLE);
                        } else {
                            views.setViewVisibility(R.id.hr_widgetConnected, View.GONE);
                            views.setViewVisibility(R.id.widgetConnected, View.VISIBLE);
                            views.setViewVisibility(R.id.pagesPanel, View.VISIBLE);
                            views.setViewVisibility(R.id.hr_pagesPanel, View.GONE);
                            views.setViewVisibility(R.id.nextContainer, View.VISIBLE);
                            views.setViewVisibility(R.id.previousContainer, View.VISIBLE);
                        }
                        views.setViewVisibility(R.id.widgetImage, View.VISIBLE);
                        views.setViewVisibility(R.id.hr_widgetInitialPage, View.GONE);
                        views.setViewVisibility(R.id.hr_widgetAncPage, View.GONE);
                        if (WidgetRenderer.isHeartRateActive(state)) {
                            views.setTextViewText(R.id.hr_deviceName, deviceName);
                        } else {
                            views.setTextViewText(R.id.deviceName, deviceName);
                        }
                        WidgetRenderer.updateWidgetViews(state, context, views, multiline);
                        // Without ANC there is only the initial page, so the ANC page, its layout
                        // and the ANC background are hidden. The arrows are made INVISIBLE so they
                        // keep their space.
                        if (!state.hasAnc) {
                            views.setViewVisibility(R.id.widgetAncPage, View.GONE);
                            views.setViewVisibility(R.id.widgetAncPageLayout, View.GONE);
                            views.setViewVisibility(R.id.next, View.INVISIBLE);
                            views.setViewVisibility(R.id.previous, View.INVISIBLE);
                            views.setViewVisibility(R.id.widgetInitialPage, View.VISIBLE);
                            views.setViewVisibility(R.id.backgroundANC, View.GONE);
                        } else {
                            if (showAncPage) {
                                if (multiline) {
                                    views.setViewVisibility(R.id.widgetInitialPage, View.VISIBLE);
                                } else {
                                    views.setViewVisibility(R.id.widgetInitialPage, View.GONE);
                                }
                                views.setViewVisibility(R.id.widgetAncPage, View.VISIBLE);
                                views.setViewVisibility(R.id.widgetAncPageLayout, View.VISIBLE);
                            } else {
                                views.setViewVisibility(R.id.widgetInitialPage, View.VISIBLE);
                                if (multiline) {
                                    views.setViewVisibility(R.id.widgetAncPage, View.VISIBLE);
                                    views.setViewVisibility(R.id.widgetAncPageLayout, View.VISIBLE);
                                } else {
                                    views.setViewVisibility(R.id.widgetAncPage, View.GONE);
                                    views.setViewVisibility(R.id.widgetAncPageLayout, View.GONE);
                                }
                            }
                            // Navigation, arrows and ANC buttons are set up in the normal layout
                            // only when the device has ANC.
                            WidgetRenderer.setNavigationIntents(context, views, multiline, showAncPage, heartRateActive);
                            WidgetRenderer.updateNavigationArrows(views, ViennaConstants2.isDebugEnabled, heartRateActive);
                            WidgetRenderer.updateAncButtons(state, context, views, ViennaConstants2.isDebugEnabled);
                            WidgetRenderer.setAncButtonIntents(views, context, ViennaConstants2.sessionCount, multiline, heartRateActive);
                        }
                    }
                    // Devices with separate buds show left, right and case levels; other devices
                    // show one level with a drawn battery image.
                    if (state.hasUntethered) {
                        boolean debugEnabled = ViennaConstants2.isDebugEnabled;
                        views.setViewVisibility(R.id.widgetSingleBattery, View.GONE);
                        views.setViewVisibility(R.id.widgetBattery, View.VISIBLE);
                        BatteryStatusHolder batteryStatusHolder = state.untetheredInfo;
                        // A side with unknown status hides its indicator and text. Otherwise the
                        // text is the battery_view_current_level string filled with that side's
                        // level, or with null if the info object is null.
                        if (batteryStatusHolder.isLeftUnknown()) {
                            views.setViewVisibility(heartRateActive ? R.id.hr_batteryLeftSideIndicatorLayout : R.id.batteryLeftSideIndicatorLayout, View.GONE);
                            views.setViewVisibility(heartRateActive ? R.id.hr_batteryLevelText01 : R.id.batteryLevelText01, View.GONE);
                        } else {
                            views.setViewVisibility(heartRateActive ? R.id.hr_batteryLeftSideIndicatorLayout : R.id.batteryLeftSideIndicatorLayout, View.VISIBLE);
                            views.setViewVisibility(heartRateActive ? R.id.hr_batteryLevelText01 : R.id.batteryLevelText01, View.VISIBLE);
                            BatteryDisplayInfo leftInfo = batteryStatusHolder.getLeftInfo();
                            String string = context.getString(R.string.battery_view_current_level,
                                    leftInfo != null ? Integer.valueOf(leftInfo.level) : null);
                            views.setTextViewText(heartRateActive ? R.id.hr_batteryLevelText01 : R.id.batteryLevelText01, string);
                        }
                        if (batteryStatusHolder.isRightUnknown()) {
                            views.setViewVisibility(heartRateActive ? R.id.hr_batteryRightSideIndicatorLayout : R.id.batteryRightSideIndicatorLayout, View.GONE);
                            views.setViewVisibility(heartRateActive ? R.id.hr_batteryLevelText02 : R.id.batteryLevelText02, View.GONE);
                        } else {
                            views.setViewVisibility(heartRateActive ? R.id.hr_batteryRightSideIndicatorLayout : R.id.batteryRightSideIndicatorLayout, View.VISIBLE);
                            views.setViewVisibility(heartRateActive ? R.id.hr_batteryLevelText02 : R.id.batteryLevelText02, View.VISIBLE);
                            BatteryDisplayInfo rightInfo = batteryStatusHolder.getRightInfo();
                            String string2 = context.getString(R.string.battery_view_current_level,
                                    rightInfo != null ? Integer.valueOf(rightInfo.level) : null);
                            views.setTextViewText(heartRateActive ? R.id.hr_batteryLevelText02 : R.id.batteryLevelText02, string2);
                        }
                        // The case views are hidden first and shown only when at least one bud is
                        // docked and the case level is above 0. A case at 0, or with no info,
                        // stays hidden.
                        views.setViewVisibility(heartRateActive ? R.id.hr_widgetBatteryCase : R.id.widgetBatteryCase, View.GONE);
                        views.setViewVisibility(heartRateActive ? R.id.hr_batteryLevelText03 : R.id.batteryLevelText03, View.GONE);
                        BatteryDisplayInfo caseInfo = batteryStatusHolder.getCaseInfo();
                        boolean caseCharged = caseInfo != null && caseInfo.level > 0;
                        if (batteryStatusHolder.isAnyDocked() && caseCharged) {
                            views.setViewVisibility(heartRateActive ? R.id.hr_widgetBatteryCase : R.id.widgetBatteryCase, View.VISIBLE);
                            views.setViewVisibility(heartRateActive ? R.id.hr_batteryLevelText03 : R.id.batteryLevelText03, View.VISIBLE);
                            BatteryDisplayInfo caseInfo2 = batteryStatusHolder.getCaseInfo();
                            views.setTextViewText(heartRateActive ? R.id.hr_batteryLevelText03 : R.id.batteryLevelText03,
                                    context.getString(R.string.battery_view_current_level,
                                    caseInfo2 != null ? Integer.valueOf(caseInfo2.level) : null));
                            // The case icon comes from WidgetRenderer.getBudIconResource for this
                            // product, with the dark or light choice taken from isDebugEnabled.
                            views.setImageViewResource(heartRateActive ? R.id.hr_widgetBatteryCase : R.id.widgetBatteryCase,
                                    WidgetRenderer.getBudIconResource(debugEnabled, BudType.CASE, context, state.productId));
                        }
                    } else {
                        boolean debugEnabled = ViennaConstants2.isDebugEnabled;
                        views.setViewVisibility(R.id.widgetSingleBattery, View.VISIBLE);
                        views.setViewVisibility(R.id.widgetBattery, View.GONE);
                        views.setTextViewText(R.id.singleBatteryLevelText,
                                context.getString(R.string.battery_view_current_level, Integer.valueOf(batteryLevel)));
                        // BatteryLayout draws the level drawable, which is turned into a bitmap
                        // and then tinted through setColorFilter with one of two fixed colors
                        // chosen by isDebugEnabled.
                        Drawable drawable = new BatteryLayout(context).getBatteryDrawable(batteryLevel, true);
                        views.setImageViewBitmap(R.id.singleBatteryLevelImage, ViewFinder.toBitmap(drawable, 0, 0, 7));
                        views.setInt(R.id.singleBatteryLevelImage, "setColorFilter", debugEnabled ? -16777216 : -1);
                    }
                } else {
                    // Firmware-transfer state: every page, arrow and ANC background is hidden, and
                    // only the transfer panel inside the connected container remains.
                    views.setViewVisibility(R.id.widgetConnected, View.VISIBLE);
                    views.setViewVisibility(R.id.widgetFWUPanel, View.VISIBLE);
                    views.setViewVisibility(R.id.hr_widgetConnected, View.GONE);
                    views.setViewVisibility(R.id.widgetImage, View.GONE);
                    views.setViewVisibility(R.id.widgetInitialPage, View.GONE);
                    views.setViewVisibility(R.id.widgetAncPage, View.GONE);
                    views.setViewVisibility(R.id.widgetAncPageLayout, View.GONE);
                    views.setViewVisibility(R.id.pagesPanel, View.GONE);
                    views.setViewVisibility(R.id.next, View.GONE);
                    views.setViewVisibility(R.id.previous, View.GONE);
                    views.setViewVisibility(R.id.backgroundANC, View.GONE);
                    WidgetRenderer.updateWidgetViews(state, context, views, multiline);
                }
                // Any non-null state hides the not-connected page, whichever branch ran above.
                views.setViewVisibility(R.id.widgetNotConnected, View.GONE);
            } else {
                // Null state: the connected containers, arrows and ANC backgrounds are hidden and
                // the not-connected page is shown. The background gets a color filter and an image
                // alpha of 240 out of 255.
                ViennaConstants2.errorCount = 0;
                views.setViewVisibility(R.id.hr_widgetConnected, View.GONE);
                views.setViewVisibility(R.id.widgetConnected, View.GONE);
                views.setViewVisibility(R.id.widgetNotConnected, View.VISIBLE);
                views.setViewVisibility(R.id.previous, View.INVISIBLE);
                views.setViewVisibility(R.id.next, View.INVISIBLE);
                views.setViewVisibility(R.id.backgroundANC, View.GONE);
                views.setViewVisibility(R.id.hr_backgroundANC, View.GONE);
                int backgroundColor = ViennaConstants2.errorCount;
                if (backgroundColor != 0) {
                    views.setInt(R.id.background, "setColorFilter", backgroundColor);
                } else {
                    views.setInt(R.id.background, "setColorFilter", context.getColor(R.color.colorPrimary));
                }
                views.setInt(R.id.background, "setImageAlpha", 240);
            }
            // A pending mode for this widget kind draws a warning overlay on top of the content
            // set above. The message and its color come from the state, the ANC background is
            // shown, and the pages behind it are hidden or made INVISIBLE.
            if (pendingMode != null && state != null) {
                boolean useDeviceColor = state.fileDownloaded;
                Color deviceColor = state.color;
                int mode = pendingMode;
                int ordinal = ListeningMode2.ON.ordinal();
                // The message uses the device color only when a file was downloaded and the color
                // is known. Then the text is dark_primary_color, unless the color style is 1,
                // which picks light_primary_color. Without them the text is light_primary_color.
                // Example: fileDownloaded true with style 0 gives dark text.
                int colorRes = R.color.dark_primary_color;
                if (mode == ordinal) {
                    if (deviceColor != null && useDeviceColor) {
                        if (deviceColor.getColorStyleMobile() == 1) {
                            colorRes = R.color.light_primary_color;
                        }
                        int textColor = context.getColor(colorRes);
                        views.setTextColor(R.id.messageANC, textColor);
                        views.setTextColor(R.id.hr_messageANC, textColor);
                    } else {
                        int textColor = context.getColor(R.color.light_primary_color);
                        views.setTextColor(R.id.messageANC, textColor);
                        views.setTextColor(R.id.hr_messageANC, textColor);
                    }
                    // ancWarning holds a string resource id, which is why getString resolves it
                    // here.
                    String message = context.getString(state.ancWarning);
                    views.setTextViewText(R.id.messageANC, message);
                    views.setTextViewText(R.id.hr_messageANC, message);
                    WidgetRenderer.updateWidgetViews(state, context, views, multiline);
                    views.setViewVisibility(R.id.widgetNotConnected, View.GONE);
                    views.setViewVisibility(R.id.backgroundANC, View.VISIBLE);
                    if (WidgetRenderer.isHeartRateActive(state)) {
                        if (multiline) {
                            views.setViewVisibility(R.id.hr_widgetConnected, View.GONE);
                            views.setViewVisibility(R.id.widgetConnected, View.GONE);
                        } else {
                            views.setViewVisibility(R.id.widgetConnected, View.VISIBLE);
                            views.setViewVisibility(R.id.widgetImage, View.GONE);
                            views.setViewVisibility(R.id.pagesPanel, View.GONE);
                            views.setViewVisibility(R.id.hr_pagesPanel, View.GONE);
                        }
                    } else if (multiline) {
                        views.setViewVisibility(R.id.widgetConnected, View.GONE);
                        views.setViewVisibility(R.id.hr_pagesPanel, View.GONE);
                    } else {
                        views.setViewVisibility(R.id.pagesPanel, View.INVISIBLE);
                        views.setViewVisibility(R.id.nextContainer, View.INVISIBLE);
                        views.setViewVisibility(R.id.previousContainer, View.INVISIBLE);
                    }
                } else if (mode == ListeningMode2.AWARENESS.ordinal()) {
                    if (deviceColor != null && useDeviceColor) {
                        if (deviceColor.getColorStyleMobile() == 1) {
                            colorRes = R.color.light_primary_color;
                        }
                        int textColor = context.getColor(colorRes);
                        views.setTextColor(R.id.messageANC, textColor);
                        views.setTextColor(R.id.hr_messageANC, textColor);
                    } else {
                        int textColor = context.getColor(R.color.light_primary_color);
                        views.setTextColor(R.id.messageANC, textColor);
                        views.setTextColor(R.id.hr_messageANC, textColor);
                    }
                    String message = context.getString(state.transparencyWarning);
                    views.setTextViewText(R.id.messageANC, message);
                    views.setTextViewText(R.id.hr_messageANC, message);
                    WidgetRenderer.updateWidgetViews(state, context, views, multiline);
                    views.setViewVisibility(R.id.widgetNotConnected, View.GONE);
                    views.setViewVisibility(R.id.backgroundANC, View.VISIBLE);
                    if (WidgetRenderer.isHeartRateActive(state)) {
                        if (multiline) {
                            views.setViewVisibility(R.id.hr_widgetConnected, View.GONE);
                            views.setViewVisibility(R.id.widgetConnected, View.GONE);
                        } else {
                            views.setViewVisibility(R.id.widgetConnected, View.VISIBLE);
                            views.setViewVisibility(R.id.widgetImage, View.GONE);
                            views.setViewVisibility(R.id.pagesPanel, View.GONE);
                            views.setViewVisibility(R.id.hr_pagesPanel, View.GONE);
                        }
                    } else if (multiline) {
                        views.setViewVisibility(R.id.widgetConnected, View.GONE);
                        views.setViewVisibility(R.id.hr_pagesPanel, View.GONE);
                    } else {
                        views.setViewVisibility(R.id.pagesPanel, View.INVISIBLE);
                        views.setViewVisibility(R.id.nextContainer, View.INVISIBLE);
                        views.setViewVisibility(R.id.previousContainer, View.INVISIBLE);
                    }
                }
            }
            // An IllegalArgumentException for one id is caught, so the remaining ids in the loop
            // are still updated.
            try {
                appWidgetManager.updateAppWidget(widgetId, views);
            } catch (IllegalArgumentException e) {
                e.getMessage();
            }
            // Runs once per widget id, after that widget's update. If a state exists and the
            // connected device is the active source, HandlerScheduler posts tethered work;
            // otherwise any scheduled work is cancelled.
            if (connectedDevice != null && state != null && connectedDevice.isActiveSource()) {
                HandlerScheduler.postWhenTethered(connectedDevice);
            } else {
                HandlerScheduler.cancelScheduled();
            }
        }
    }

    /**
     * Compares the number of placed widgets of both kinds with the count stored under
     * key_widgets_added_count and sends analytics for the difference. A count that was never
     * stored reads -1.
     */
    public static void trackWidgetCount(Context context) {
        AppWidgetManager instance = AppWidgetManager.getInstance(context);
        int[] singleIds = instance.getAppWidgetIds(new ComponentName(context, BeatsWidget.class));
        int[] multilineIds = instance.getAppWidgetIds(new ComponentName(context, BeatsWidgetMultiline.class));
        int singleCount = singleIds.length;
        int multilineCount = multilineIds.length;
        // The combined array holds the single-line ids followed by the multiline ids; only its
        // length is used afterwards.
        int[] allIds = Arrays.copyOf(singleIds, singleCount + multilineCount);
        int index = 0;
        System.arraycopy(multilineIds, 0, allIds, singleCount, multilineCount);
        AppContainer store = AppContainer.getInstance(context);
        int storedCount = store.preferences.getInt("key_widgets_added_count", -1);
        SharedPreferences prefs = store.preferences;
        // Nothing happens while the count is unchanged. Fewer widgets send one REMOVED event per
        // missing widget: stored 3 with 1 now sends two. More widgets start the refresh alarm and
        // send a single ADDED event however many were added: stored 1 with 3 now sends one. On
        // first use, stored -1 with 0 widgets counts as an increase.
        if (storedCount != allIds.length) {
            if (prefs.getInt("key_widgets_added_count", -1) > allIds.length) {
                int removedCount = prefs.getInt("key_widgets_added_count", -1) - allIds.length;
                for (; index < removedCount; index++) {
                    AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
                    builder.category = ViennaAnalytics.Category.COMPONENT;
                    builder.eventName = ViennaAnalytics.Feature.WIDGET;
                    builder.setValue(ViennaAnalytics.State.REMOVED);
                    builder.build().send();
                }
            } else if (prefs.getInt("key_widgets_added_count", -1) < allIds.length) {
                scheduleRefresh(context);
                AnalyticsEventBuilder builder = new AnalyticsEventBuilder();
                builder.category = ViennaAnalytics.Category.COMPONENT;
                builder.eventName = ViennaAnalytics.Feature.WIDGET;
                AnalyticsHelper.track(builder, ViennaAnalytics.State.ADDED);
            }
            int total = allIds.length;
            // The new count is stored after either direction, so each change is reported only
            // once.
            prefs.edit().putInt("key_widgets_added_count", total).apply();
        }
    }

    /**
     * The waveform timings alternate between off and on: no delay, a 400 ms vibration, then a 400
     * ms pause. Repeat index -1 plays it once. handleIntent uses it when a requested listening
     * mode cannot be applied yet.
     */
    public static void vibrate(Context context) {
        // The cast expects getSystemService("vibrator_manager") to return a VibratorManager; if
        // the service is missing, this call throws.
        Vibrator defaultVibrator = ((VibratorManager) context.getSystemService("vibrator_manager")).getDefaultVibrator();
        defaultVibrator.vibrate(VibrationEffect.createWaveform(new long[]{0L, 400L, 400L}, -1),
                VibrationAttributes.createForUsage(17));
    }

    /**
     * Entry point for a widget broadcast. A null intent does nothing, not even a redraw. Otherwise
     * the method clears a pending request on ON_DISCONNECT_UPDATE, applies the action when a state
     * exists, and then either redraws at once from AppState.widgetState or posts a refresh 3 s
     * later.
     */
    public final void handleIntent(Intent intent, String source, Context context, boolean multiline, RemoteViews views, int[] widgetIds, WidgetState state) {
        // Stored first so that every later path, including the queued runnables, can reach the
        // latest state. The action branches may replace it with an overridden copy.
        AppState.widgetState = state;
        AppWidgetManager instance = AppWidgetManager.getInstance(context);
        if (intent != null) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                // ON_DISCONNECT_UPDATE carries the key that sendUpdateBroadcast attaches. Its
                // cache entry is removed, and any pending mode is dropped along with the queued
                // main-handler callbacks.
                String string = extras.getString("ON_DISCONNECT_UPDATE");
                if (string != null) {
                    AppState.cache.clearEntry(string);
                    AppState.pendingAncMode = null;
                    AppState.mainHandler.removeCallbacksAndMessages(null);
                }
            }
            boolean updateNow = true;
            // With a null state no action is applied, and the immediate redraw shows the
            // not-connected page.
            if (state != null) {
                intent.getAction();
                // Id of the widget that sent the tap. An intent without this extra gives 0, so the
                // page choice is stored under id 0.
                int widgetId = intent.getIntExtra("appWidgetId", 0);
                String action = intent.getAction();
                if (action != null) {
                    switch (action) {
                        // PREVIOUS and NEXT only store this widget's page, 0 for the initial page
                        // and 1 for the ANC page; the redraw at the end shows it.
                        case "adapter.view.flipper.widget.PREVIOUS":
                            if (multiline) {
                                putPrefInt(context, "WIDGET_IS_SHOWING_ANC_MULTILINE", 0, widgetId);
                                break;
                            }
                            putPrefInt(context, "WIDGET_IS_SHOWING_ANC", 0, widgetId);
                            break;
                        // OFF is applied whatever the state allows. The mode goes through
                        // setListeningMode, the state copy carries the new mode ordinal, and a
                        // refresh is queued 1.5 s later on top of the immediate redraw.
                        case "LISTENING_OFF":
                            {
                                ListeningMode2 mode = ListeningMode2.OFF;
                                setListeningMode(context, mode, multiline);
                                WidgetState updated = AppState.widgetState = DeviceStateFactory.copyWithOverrides(state, mode.ordinal(), null, 12582782);
                                scheduleUpdate(updated, instance, context, views, source, multiline, widgetIds);
                                trackAncChange("LISTENING_OFF");
                                break;
                            }
                        case "LISTENING_AWARE":
                            {
                                // When the state does not allow transparency, the request is held
                                // instead. pendingAncMode and pendingMultiline make
                                // updateWidgetViews draw the warning for this widget kind, the
                                // device vibrates, and a refresh is posted 3 s later. A later
                                // updateWidgetViews with a state that allows the mode drops the
                                // request and that refresh.
                                if (state.canChangeTransparency) {
                                    ListeningMode2 mode = ListeningMode2.AWARENESS;
                                    setListeningMode(context, mode, multiline);
                                    WidgetState updated = AppState.widgetState = DeviceStateFactory.copyWithOverrides(state, mode.ordinal(), null, 12582782);
                                    scheduleUpdate(updated, instance, context, views, source, multiline, widgetIds);
                                    trackAncChange("LISTENING_AWARE");
                                    break;
                                }
                                trackAncChange("LISTENING_AWARE");
                                AppState.pendingAncMode = ListeningMode2.AWARENESS.ordinal();
                                AppState.pendingMultiline = multiline;
                                // This copy passes a different mask than the copy made when a mode
                                // is applied. Both masks go to
                                // DeviceStateFactory.copyWithOverrides unchanged.
                                AppState.widgetState = DeviceStateFactory.copyWithOverrides(state, null, null, 12582910);
                                vibrate(context);
                                Handler handler = AppState.mainHandler;
                                WidgetUpdateRunnable runnable = new WidgetUpdateRunnable(0);
                                runnable.context = context;
                                runnable.multiline = multiline;
                                runnable.widgetIds = widgetIds;
                                runnable.manager = instance;
                                runnable.source = source;
                                runnable.views = views;
                                handler.postDelayed(runnable, 3000L);
                                break;
                            }
                        case "adapter.view.flipper.widget.NEXT":
                            if (multiline) {
                                putPrefInt(context, "WIDGET_IS_SHOWING_ANC_MULTILINE", 1, widgetId);
                                break;
                            }
                            putPrefInt(context, "WIDGET_IS_SHOWING_ANC", 1, widgetId);
                            break;
                        // ON follows the same rule as AWARENESS, gated by canChangeAnc instead of
                        // canChangeTransparency.
                        case "LISTENING_ON":
                            if (state.canChangeAnc) {
                                ListeningMode2 mode = ListeningMode2.ON;
                                setListeningMode(context, mode, multiline);
                                WidgetState updated = AppState.widgetState = DeviceStateFactory.copyWithOverrides(state, mode.ordinal(), null, 12582782);
                                scheduleUpdate(updated, instance, context, views, source, multiline, widgetIds);
                                trackAncChange("LISTENING_ON");
                            } else {
                                trackAncChange("LISTENING_ON");
                                AppState.pendingAncMode = ListeningMode2.ON.ordinal();
                                AppState.pendingMultiline = multiline;
                                AppState.widgetState = DeviceStateFactory.copyWithOverrides(state, null, null, 12582910);
                                vibrate(context);
                                Handler handler = AppState.mainHandler;
                                WidgetUpdateRunnable runnable = new WidgetUpdateRunnable(1);
                                runnable.context = context;
                                runnable.multiline = multiline;
                                runnable.widgetIds = widgetIds;
                                runnable.manager = instance;
                                runnable.source = source;
                                runnable.views = views;
                                handler.postDelayed(runnable, 3000L);
                            }
                            break;
                        case "android.appwidget.action.APPWIDGET_UPDATE":
                            {
                                // Skip the immediate refresh while a listening mode change from this widget type is pending
                                int widgetType = AppState.modeChangeWidgetType;
                                boolean changePending;
                                // setListeningMode writes 1 for single-line and 2 for multiline. A
                                // pending change from the other widget kind leaves updateNow true.
                                // Example: a multiline widget with type 2 and modeChangePending
                                // true gives updateNow false, so the refresh runs 3 s later
                                // instead of now.
                                if (widgetType != 1) {
                                    if (widgetType != 2 || !multiline) {
                                        break;
                                    }
                                    changePending = AppState.modeChangePending;
                                } else {
                                    if (multiline) {
                                        break;
                                    }
                                    changePending = AppState.modeChangePending;
                                }
                                updateNow = !changePending;
                                break;
                            }
                        case "HRS_START_ADVERTISING_ACTION":
                            {
                                BeatsDeviceApi device = ((ConnectionManagerImpl) ConnectionManager.getInstance(context))
                                        .getConnectedDevice();
                                // A null device leaves updateNow true, so the widget is just
                                // redrawn. With both buds in the ears, the device is told about
                                // the widget click and starts advertising, and no redraw follows
                                // here.
                                if (device != null) {
                                    BudLocation budLocationPrimary = device.getBudLocationPrimary();
                                    BudLocation inEar = BudLocation.INEAR;
                                    if (budLocationPrimary == inEar && device.getBudLocationSecondary() == inEar) {
                                        AppState.hrClickedOnWidget = true;
                                        device.setHrmClickedOnWidget(true);
                                        device.startHeartRateSensorAdvertising();
                                    } else {
                                        // When not both buds are in the ears and the device is a
                                        // SingleDevice, its primary location toggles between INEAR
                                        // and OUT. The secondary location copies it, and the
                                        // location listener is notified if one is set.
                                        if (device instanceof SingleDevice) {
                                            BeatsDevice beatsDevice = (SingleDevice) device;
                                            if (beatsDevice.budLocationPrimary == inEar) {
                                                beatsDevice.budLocationPrimary = BudLocation.OUT;
                                            } else {
                                                beatsDevice.budLocationPrimary = inEar;
                                            }
                                            beatsDevice.budLocationSecondary = beatsDevice.budLocationPrimary;
                                            BudsLocationListener listener = beatsDevice.budsLocationListener;
                                            if (listener != null) {
                                                listener.onBudLocationChanged(beatsDevice.info);
                                            }
                                        }
                                        // The widget is redrawn at once from a copy with the
                                        // override set to TRUE. AppState.widgetState is then
                                        // replaced with a FALSE copy before a refresh is posted 2
                                        // s later.
                                        AppState.widgetState = DeviceStateFactory.copyWithOverrides(state, null, Boolean.TRUE, 14680062);
                                        int hrsState = device.getHrsState();
                                        // Advertising starts only when the sensor is not already
                                        // moving to active or inactive, so a repeated tap does not
                                        // restart it mid-change.
                                        if (SealStatusCompanion.fromValue(hrsState) != SealStatus.INACTIVE_IN_PROGRESS
                                                && SealStatusCompanion.fromValue(device.getHrsState()) != SealStatus.ACTIVE_IN_PROGRESS) {
                                            device.startHeartRateSensorAdvertising();
                                        }
                                        updateWidgetViews(AppState.widgetState, instance, context, views, source, multiline, widgetIds);
                                        AppState.widgetState = DeviceStateFactory.copyWithOverrides(state, null, Boolean.FALSE, 14680062);
                                        Handler handler = AppState.mainHandler;
                                        WidgetUpdateRunnable runnable = new WidgetUpdateRunnable(2);
                                        runnable.multiline = multiline;
                                        runnable.widgetIds = widgetIds;
                                        runnable.context = context;
                                        runnable.manager = instance;
                                        runnable.source = source;
                                        runnable.views = views;
                                        handler.postDelayed(runnable, 2000L);
                                    }
                                    updateNow = false;
                                }
                                break;
                            }
                        default:
                            break;
                    }
                }
            }
            // The immediate redraw reads AppState.widgetState, which may be the overridden copy
            // made by the action above rather than the state argument.
            if (updateNow) {
                updateWidgetViews(AppState.widgetState, instance, context, views, source, multiline, widgetIds);
                return;
            }
            // The deferred refresh uses a new main-looper Handler, not AppState.mainHandler, so
            // removeCallbacksAndMessages on AppState.mainHandler does not cancel it.
            Handler handler = new Handler(Looper.getMainLooper());
            WidgetUpdateRunnable runnable = new WidgetUpdateRunnable(3);
            runnable.context = context;
            runnable.multiline = multiline;
            runnable.widgetIds = widgetIds;
            runnable.manager = instance;
            runnable.source = source;
            runnable.views = views;
            handler.postDelayed(runnable, 3000L);
        }
    }

    /**
     * Records the requested mode under the lock on this, so sendUpdateBroadcast can match the
     * device's reply against it. A cancelled java.util.Timer or TimerTask can never be scheduled
     * again, so both are replaced on every call. If a change is already in flight, the device call
     * is handed to ListeningModeTask and runs after one second, so quick repeated taps do not each
     * reach the device at once. If no change is in flight, the mode goes to the device right away
     * and ResetFlagTask runs after one second.
     */
    public final void setListeningMode(Context context, ListeningMode2 mode, boolean multiline) {
        int ordinal = mode.ordinal();
        synchronized (this) {
            AppState.connectionState = ordinal;
        }
        // The old task is cancelled before a new one is chosen, so a delayed mode from an earlier
        // tap cannot reach the device after this newer request.
        TimerTask task = AppState.modeTask;
        if (task != null) {
            task.cancel();
        }
        Timer timer = AppState.modeTimer;
        if (timer != null) {
            timer.cancel();
        }
        AppState.modeTimer = new Timer();
        boolean changePending = AppState.modeChangePending;
        if (changePending) {
            AppState.modeTask = new ListeningModeTask(mode, context, 1);
        } else {
            AppState.modeTask = new ResetFlagTask();
            mode.toString();
            BeatsDeviceApi device = ((ConnectionManagerImpl) ConnectionManager.getInstance(context))
                    .getConnectedDevice();
            // With no connected device nothing is sent, but the pending flags below are still set
            // and ResetFlagTask is still scheduled.
            if (device != null) {
                device.setListeningModeClickedOnWidget(true);
                device.setListeningMode(mode.ordinal());
            }
        }
        // Set after the task is chosen, so the check above sees whether the previous request is
        // still in flight. Recording the widget kind lets the APPWIDGET_UPDATE branch of
        // handleIntent defer redraws only for the kind that asked.
        AppState.modeChangePending = true;
        AppState.modeChangeWidgetType = multiline ? 2 : 1;
        Timer newTimer = AppState.modeTimer;
        if (newTimer != null) {
            newTimer.schedule(AppState.modeTask, 1000L);
        }
    }

    /**
     * Broadcasts APPWIDGET_UPDATE unless no widget exists or a pending request was cleared between
     * reads. i10 is compared with the pending mode ordinal: a match resets it to NONE and
     * broadcasts. A different value also broadcasts, unless the field became NONE since the first
     * read. Example: pending ON with i10 equal to ON's ordinal leaves NONE and sends the
     * broadcast.
     */
    public final void sendUpdateBroadcast(Context context, String str, boolean z10, int i10) {
        if (getWidgetIds(context).length == 0) {
            return;
        }
        int current;
        // Each read takes the lock separately, so another thread holding this instance can change
        // the value between reads; the checks below read it again for that reason.
        synchronized (this) {
            current = AppState.connectionState;
        }
        ListeningMode2 none = ListeningMode2.NONE;
        if (current != none.ordinal()) {
            int current2;
            synchronized (this) {
                current2 = AppState.connectionState;
            }
            if (i10 == current2) {
                int ordinal = none.ordinal();
                synchronized (this) {
                    AppState.connectionState = ordinal;
                }
            } else {
                int current3;
                synchronized (this) {
                    current3 = AppState.connectionState;
                }
                if (current3 == none.ordinal()) {
                    return;
                }
            }
        }
        Intent intent = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        // When z10 is true and str is non-null, the ON_DISCONNECT_UPDATE extra is added;
        // handleIntent uses it to clear that cache entry and drop any pending mode. A null context
        // sends nothing.
        if (z10 && str != null) {
            intent.putExtra("ON_DISCONNECT_UPDATE", str);
        }
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }

    /**
     * Throws the given Throwable unchecked: the cast to T is erased at run time, so checked
     * exceptions pass without a throws clause. The RuntimeException return type only lets callers
     * write throw sneakyThrow(t); the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
