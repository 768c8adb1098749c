/*
 * Fills a home-screen widget's RemoteViews from a WidgetState: device images, background and text
 * colors, bud battery icons, ANC buttons and page arrows. updateWidgetViews is the main path: it
 * looks for a cached image file named by the state's colorName, queues a download when the file is
 * missing and the network is up, then calls updateBudImages and applyTextColors. State is shared
 * through static fields of ViennaConstants2, chiefly isDebugEnabled, which is written from the
 * color style and by applyTextColors and then read to choose dark or light icons, so those writes
 * must come before the icon lookups. Decoded bitmaps are kept per serial number in the ArrayMaps
 * held by AppState.cache, and isHeartRateActive decides throughout whether the hr_ views or the
 * plain views are touched.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;

import com.apple.bnd.R;
import com.apple.vienna.v3.presentation.widgets.ui.BeatsWidget;
import com.apple.vienna.v3.presentation.widgets.ui.BeatsWidgetMultiline;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.Color;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public abstract class WidgetRenderer {
    /**
     * Renders the image, background tint and bud icons for one state. A missing file shows the
     * state's default resource image and may start a download, while a present file is shown
     * directly and clears the download flag.
     */
    public static void updateWidgetViews(WidgetState state, Context context, RemoteViews view, boolean isSingleLine) {
        int defaultImageFile = state.imageResId;
        String fileName = state.colorName;
        AnimationStyle imageHelper = ImageLoaderUtils.DEFAULT_BACKEND;
        File filesDir = context.getFilesDir();
        File widgetEntry = ImageLoaderUtils.resolveCacheFile(filesDir, fileName);
        Color color = state.color;
        // True only when a color exists and its mobile style is not 1, so a null color gives
        // false. This value reaches updateBudImages below; applyTextColors then overwrites it
        // before the icon code reads it.
        ViennaConstants2.isDebugEnabled = !(color == null || color.getColorStyleMobile() == 1);

        if (widgetEntry == null || !widgetEntry.exists()) {
            updateBudImages(context, state, view, null, defaultImageFile, isSingleLine);
            BeatsWidgetUpdater updater = AppState.updater;
            // The per-name flag is set to 1 just before a download is queued and reset to 0 once
            // the file is found, so repeated updates while it is 1 do not queue the same image
            // again.
            if (BeatsWidgetUpdater.getPrefInt(0, context, "IS_DOWNLOADING_IMAGE" + fileName) != 1) {
                NetworkMonitor.Companion monitor = NetworkMonitor.Companion;
                // Downloads start only when the network monitor's current status is true; offline,
                // the flag stays unset and a later update retries.
                if (NetworkMonitor.getInstance(context).getStatusFlow().getValue()) {
                    BeatsWidgetUpdater.putPrefInt(context, "IS_DOWNLOADING_IMAGE" + fileName, 1, 0);
                    // Carries the file name, context and this widget state into the download,
                    // which targets the same files directory that resolveCacheFile searched.
                    ImageDownloadState downloadState = new ImageDownloadState();
                    downloadState.imageUrl = fileName;
                    downloadState.context = context;
                    downloadState.request = state;
                    FileDownloadManager downloadManager = new FileDownloadManager();
                    File downloadDir = context.getFilesDir();
                    downloadManager.enqueue(downloadDir, fileName, downloadState);
                }
            }
        } else {
            BeatsWidgetUpdater updater = AppState.updater;
            BeatsWidgetUpdater.putPrefInt(context, "IS_DOWNLOADING_IMAGE" + fileName, 0, 0);
            updateBudImages(context, state, view, widgetEntry, null, isSingleLine);
        }

        // The tinted background needs both a color and the image on disk; otherwise the text
        // becomes light, isDebugEnabled becomes false and the background falls back to the app
        // primary color. In both cases alpha is 240 of 255.
        if (color != null && widgetEntry != null && widgetEntry.exists()) {
            applyTextColors(context, view, color.getColorStyleMobile() == 1);
            // errorCount holds the validated color int, which is then used as the background color
            // filter.
            ViennaConstants2.errorCount = ContextDrawables.validateColor(color);
            view.setInt(R.id.background, "setColorFilter", ViennaConstants2.errorCount);
            view.setInt(R.id.background, "setImageAlpha", 240);
        } else {
            if (widgetEntry != null)
                widgetEntry.exists();
            Objects.toString(color);
            Objects.toString(widgetEntry);
            applyTextColors(context, view, true);
            // Zeroed so it matches the untinted fallback background.
            ViennaConstants2.errorCount = 0;
            view.setInt(R.id.background, "setColorFilter", context.getColor(R.color.colorPrimary));
            view.setInt(R.id.background, "setImageAlpha", 240);
        }

        // Reads what applyTextColors just left: in the tinted case this is style != 1 (style 2
        // gives true), and in the fallback it is always false.
        boolean isDebug = ViennaConstants2.isDebugEnabled;
        boolean heartRateActive = isHeartRateActive(state);
        int viewId = heartRateActive ? R.id.hr_batteryLeftSideIndicatorLayout : R.id.batteryLeftSideIndicatorLayout;
        // The level argument 0 matters only for CASE icons, so it has no effect for the two bud
        // icons.
        view.setImageViewResource(viewId, getBudIconResource(isDebug, BudType.LEFT_BUD, context, 0));
        viewId = heartRateActive ? R.id.hr_batteryRightSideIndicatorLayout : R.id.batteryRightSideIndicatorLayout;
        view.setImageViewResource(viewId, getBudIconResource(isDebug, BudType.RIGHT_BUD, context, 0));
        // viewId now names the first battery text view; each branch then advances it through the
        // second and third text views.
        viewId = heartRateActive ? R.id.hr_batteryLevelText01 : R.id.batteryLevelText01;

        // A true flag gives all three battery texts the dark color, matching what applyTextColors
        // used for the other texts.
        if (isDebug) {
            view.setTextColor(viewId, context.getColor(R.color.dark_primary_color));
            viewId = heartRateActive ? R.id.hr_batteryLevelText02 : R.id.batteryLevelText02;
            view.setTextColor(viewId, context.getColor(R.color.dark_primary_color));
            viewId = heartRateActive ? R.id.hr_batteryLevelText03 : R.id.batteryLevelText03;
            view.setTextColor(viewId, context.getColor(R.color.dark_primary_color));
        } else {
            view.setTextColor(viewId, context.getColor(R.color.light_primary_color));
            viewId = heartRateActive ? R.id.hr_batteryLevelText02 : R.id.batteryLevelText02;
            view.setTextColor(viewId, context.getColor(R.color.light_primary_color));
            viewId = heartRateActive ? R.id.hr_batteryLevelText03 : R.id.batteryLevelText03;
            view.setTextColor(viewId, context.getColor(R.color.light_primary_color));
        }

        int widgetId = ViennaConstants2.sessionCount;
    }

    /**
     * Chooses among three looks: separate left and right bud images when the state has untethered
     * info and is supported; a generic product drawable when unsupported; otherwise the downloaded
     * file or, failing that, the default resource. Any throwable, including IOException from the
     * file streams, is passed through rethrow unchecked.
     */
    public static void updateBudImages(Context context, WidgetState state, RemoteViews remoteViews, File file, Integer defaultImageFile, boolean isSingleLine) {
        try {
            boolean heartRateActive = isHeartRateActive(state);
            BatteryStatusHolder batteryStatus = state.untetheredInfo;
            boolean useBudImages = state.isSupported;
            String deviceId = state.serialNumber;
            int leftImageId;
            int rightImageId;
            if (heartRateActive) {
                leftImageId = R.id.hr_imageBeatsLeft;
                rightImageId = R.id.hr_imageBeatsRight;
            } else {
                leftImageId = R.id.imageBeatsLeft;
                rightImageId = R.id.imageBeatsRight;
            }
            boolean useLegacyScaling;
            // Legacy scaling applies only to the non-single-line layout and only when a connected
            // device reports that feature; with no device it is false.
            if (!isSingleLine) {
                BeatsDeviceApi device = ((ConnectionManagerImpl) ConnectionManager.getInstance(context))
                        .getConnectedDevice();
                useLegacyScaling = device != null
                        && device.containsFeature(BeatsDevice.Feature.LEGACY_WIDGET_IMAGE_SCALING);
            } else {
                useLegacyScaling = false;
            }
            int mainImageId = useLegacyScaling ? R.id.imageBeatsLegacy : R.id.imageBeats;

            // Split mode: each bud gets its own bitmap, and the combined images are hidden.
            if (state.hasUntethered && useBudImages) {
                ArrayMap leftCache;
                ArrayMap rightCache;
                // Single-line layouts use the cache's third and fourth maps, the others use the
                // first and second, so the two layouts never share bitmaps.
                if (isSingleLine) {
                    EndCallBinding cache = AppState.cache;
                    leftCache = (ArrayMap) cache.third;
                    rightCache = (ArrayMap) cache.fourth;
                } else {
                    EndCallBinding cache = AppState.cache;
                    leftCache = (ArrayMap) cache.first;
                    rightCache = (ArrayMap) cache.second;
                }
                remoteViews.setViewVisibility(leftImageId, View.VISIBLE);
                remoteViews.setViewVisibility(rightImageId, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.hr_imageBeatsLeft2, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.hr_imageBeatsRight2, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.imageBeats, View.GONE);
                remoteViews.setViewVisibility(R.id.imageBeatsLegacy, View.GONE);
                remoteViews.setViewVisibility(R.id.imageBeatsLand, View.GONE);
                // Decodes once per serial number and side; later calls reuse the cached bitmap,
                // even if a different file is passed in.
                if (rightCache.get(deviceId) == null) {
                    BeatsWidgetUpdater updater = AppState.updater;
                    rightCache.put(deviceId, BeatsWidgetUpdater.decodeWidgetBitmap(file, defaultImageFile, context, EarSide.RIGHT));
                }
                if (leftCache.get(deviceId) == null) {
                    BeatsWidgetUpdater updater = AppState.updater;
                    leftCache.put(deviceId, BeatsWidgetUpdater.decodeWidgetBitmap(file, defaultImageFile, context, EarSide.LEFT));
                }
                remoteViews.setImageViewBitmap(rightImageId, (Bitmap) rightCache.get(deviceId));
                remoteViews.setImageViewBitmap(leftImageId, (Bitmap) leftCache.get(deviceId));
                remoteViews.setImageViewBitmap(R.id.hr_imageBeatsRight2, (Bitmap) rightCache.get(deviceId));
                remoteViews.setImageViewBitmap(R.id.hr_imageBeatsLeft2, (Bitmap) leftCache.get(deviceId));
                // Every bud starts fully opaque at 255; an unknown side is then lowered to 70,
                // about 27 percent opacity.
                remoteViews.setInt(leftImageId, "setImageAlpha", 255);
                remoteViews.setInt(rightImageId, "setImageAlpha", 255);
                remoteViews.setInt(R.id.hr_imageBeatsLeft2, "setImageAlpha", 255);
                remoteViews.setInt(R.id.hr_imageBeatsRight2, "setImageAlpha", 255);
                // Dim the buds whose state is unknown
                if (batteryStatus.isLeftUnknown()) {
                    remoteViews.setInt(leftImageId, "setImageAlpha", 70);
                    remoteViews.setInt(R.id.hr_imageBeatsLeft2, "setImageAlpha", 70);
                }
                if (batteryStatus.isRightUnknown()) {
                    remoteViews.setInt(rightImageId, "setImageAlpha", 70);
                    remoteViews.setInt(R.id.hr_imageBeatsRight2, "setImageAlpha", 70);
                }
                // Returning here skips the visibility block at the end, which would hide the bud
                // views just shown.
                return;
            }

            BeatsDeviceApi device = ((ConnectionManagerImpl) ConnectionManager.getInstance(context))
                    .getConnectedDevice();
            // An unsupported device gets the product widget drawable chosen by layout and
            // isDebugEnabled, used for both the main and the landscape image.
            if (!useBudImages) {
                DrawableProvider imageResolver = (DrawableProvider) new BroadcastHelper(context, 12).drawableProvider;
                boolean isDark = ViennaConstants2.isDebugEnabled;
                // getClass throws NullPointerException if resourceHelper is null, before the
                // static drawable lookup runs.
                imageResolver.resourceHelper.getClass();
                remoteViews.setImageViewResource(mainImageId, ResourceHelper.getProductWidgetDrawable(isSingleLine, isDark));
                boolean isDarkLand = ViennaConstants2.isDebugEnabled;
                imageResolver.resourceHelper.getClass();
                remoteViews.setImageViewResource(R.id.imageBeatsLand, ResourceHelper.getProductWidgetDrawable(isSingleLine, isDarkLand));
            } else if (file != null) {
                ArrayMap deviceCache;
                // Single-line uses the cache's sixth map and the rest use the fifth, each keyed by
                // serial number.
                if (isSingleLine) {
                    deviceCache = (ArrayMap) AppState.cache.sixth;
                } else {
                    deviceCache = (ArrayMap) AppState.cache.fifth;
                }
                // The file is decoded only on a cache miss; try-with-resources closes the stream
                // even when decoding throws.
                if (deviceCache.get(deviceId) == null) {
                    Drawable drawable;
                    try (FileInputStream stream = new FileInputStream(file)) {
                        drawable = Drawable.createFromResourceStream(context.getResources(), new TypedValue(),
                                stream, file.getName());
                    }
                    Bitmap bitmap;
                    if (drawable != null) {
                        // Renders at half the intrinsic size, so a 1600x1200 drawable gives
                        // 800x600. A null drawable or bitmap leaves the cache empty, and a null
                        // bitmap is then set on the view.
                        bitmap = ViewFinder.toBitmap(drawable, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2, 4);
                    } else {
                        bitmap = null;
                    }
                    if (bitmap != null) {
                        deviceCache.put(deviceId, ImageLoaderUtils.scaleBitmapTo800(bitmap));
                    }
                }
                // With this feature the landscape image is resolved separately, from the connected
                // device's product id and color, instead of reusing the main bitmap.
                if (device != null && device.containsFeature(BeatsDevice.Feature.DEFAULT_IMAGE_ON_LANDSCAPE_SINGLE_LINE_WIDGET)) {
                    remoteViews.setImageViewBitmap(mainImageId, (Bitmap) deviceCache.get(deviceId));
                    String imageName = ResourceHelper.getInstance(context).getColorName(device.getProductId(), device.getDeviceColor());
                    AnimationStyle imageHelper = ImageLoaderUtils.DEFAULT_BACKEND;
                    File filesDir = context.getFilesDir();
                    File landFile = ImageLoaderUtils.resolveCacheFile(filesDir, imageName);
                    Bitmap landBitmap;
                    // A null file yields a null stream. A FileNotFoundException or a null drawable
                    // leaves landBitmap null, and the product image resource is used instead.
                    try (FileInputStream landStream = landFile != null ? new FileInputStream(landFile) : null) {
                        Drawable drawable = Drawable.createFromResourceStream(context.getResources(), new TypedValue(),
                                landStream,
                                landFile != null ? landFile.getName() : null);
                        if (drawable != null) {
                            landBitmap = ViewFinder.toBitmap(drawable, drawable.getIntrinsicWidth() / 2,
                                    drawable.getIntrinsicHeight() / 2, 4);
                        } else {
                            landBitmap = null;
                        }
                    } catch (FileNotFoundException e) {
                        int widgetId = ViennaConstants2.sessionCount;
                        e.getMessage();
                        landBitmap = null;
                    }
                    if (landBitmap != null) {
                        remoteViews.setImageViewBitmap(R.id.imageBeatsLand, landBitmap);
                    } else {
                        remoteViews.setImageViewResource(R.id.imageBeatsLand,
                                ((DrawableProvider) new BroadcastHelper(context, 12).drawableProvider).getProductImage(device.getProductId()));
                    }
                } else {
                    remoteViews.setImageViewBitmap(mainImageId, (Bitmap) deviceCache.get(deviceId));
                    remoteViews.setImageViewBitmap(R.id.imageBeatsLand, (Bitmap) deviceCache.get(deviceId));
                }
            } else if (defaultImageFile != null) {
                if (device != null && device.containsFeature(BeatsDevice.Feature.DEFAULT_IMAGE_ON_LANDSCAPE_SINGLE_LINE_WIDGET)) {
                    int landImageRes = ((DrawableProvider) new BroadcastHelper(context, 12).drawableProvider).getProductImage(device.getProductId());
                    remoteViews.setImageViewResource(mainImageId, defaultImageFile);
                    remoteViews.setImageViewResource(R.id.imageBeatsLand, landImageRes);
                } else {
                    remoteViews.setImageViewResource(mainImageId, defaultImageFile);
                    remoteViews.setImageViewResource(R.id.imageBeatsLand, defaultImageFile);
                }
            }
            // All non-split modes end here: bud views are hidden, exactly one of imageBeats or
            // imageBeatsLegacy is shown according to useLegacyScaling, and the landscape image is
            // shown.
            remoteViews.setViewVisibility(leftImageId, View.GONE);
            remoteViews.setViewVisibility(rightImageId, View.GONE);
            remoteViews.setViewVisibility(R.id.hr_imageBeatsLeft2, View.GONE);
            remoteViews.setViewVisibility(R.id.hr_imageBeatsRight2, View.GONE);
            remoteViews.setViewVisibility(R.id.imageBeats, useLegacyScaling ? View.GONE : View.VISIBLE);
            remoteViews.setViewVisibility(R.id.imageBeatsLegacy, useLegacyScaling ? View.VISIBLE : View.GONE);
            remoteViews.setViewVisibility(R.id.imageBeatsLand, View.VISIBLE);
        } catch (Throwable thrown) {
            // Written as throw so the compiler sees the branch end; rethrow itself throws the
            // original throwable unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased at runtime,
        // so a checked throwable passes through without a declaration or wrapping.
        throw (T) thrown;
    }

    /**
     * When isSingleLine is true the light primary color is used and isDebugEnabled becomes false;
     * when it is false the dark color is used and the flag becomes true. updateWidgetViews passes
     * color style == 1 here.
     */
    public static void applyTextColors(Context context, RemoteViews view, boolean isSingleLine) {
        @ColorInt int targetColor = context.getColor(isSingleLine ? R.color.light_primary_color : R.color.dark_primary_color);
        BeatsWidgetUpdater updater = AppState.updater;
        // Fifteen view ids get the same color; a view missing from the current layout is still
        // listed here.
        Iterator iterator = CollectionsKt.listOf(new Integer[]{R.id.deviceName, R.id.hr_deviceName, R.id.singleBatteryLevelText,
                R.id.hr_textAncStatus, R.id.hr_textHRStatus, R.id.hr_messageANC, R.id.textViewPlaceEarbuds,
                R.id.hr_activatingPageTitle, R.id.hr_activatingPageDesc, R.id.batteryLevelText01,
                R.id.batteryLevelText02, R.id.batteryLevelText03, R.id.textAncStatus, R.id.messageFWU, R.id.divider})
                .iterator();

        while (iterator.hasNext()) {
            view.setTextColor(((Number) iterator.next()).intValue(), targetColor);
        }

        // Later readers, such as the bud icon lookup and updateBudImages, depend on this write.
        ViennaConstants2.isDebugEnabled = !isSingleLine;
        // The logo is tinted with the same color as the text.
        view.setInt(R.id.beats_logo, "setColorFilter", targetColor);
    }

    /**
     * Maps a bud type to its drawable for a dark or light background. SINGLE throws, and any
     * unhandled type logs and returns 0.
     */
    public static int getBudIconResource(boolean isDarkBackground, BudType budType, Context context, int level) {

        switch (budType) {

            case SINGLE:
                throw new UnsupportedTypeException(0);
            case LEFT_BUD:
                return isDarkBackground ? R.drawable.widget_ic_left_side_dark : R.drawable.widget_ic_left_side_light;
            case RIGHT_BUD:
                return isDarkBackground ? R.drawable.widget_ic_right_side_dark : R.drawable.widget_ic_right_side_light;
            case CASE:
                if (isDarkBackground) {
                    // Only CASE uses level, passed to the ResourceHelper lookup together with a
                    // name pattern containing %d.
                    return ResourceHelper.getInstance(context).getCaseDrawable("ic_widget_case_dark_%d", level, true);
                } else {
                    return ResourceHelper.getInstance(context).getCaseDrawable("ic_widget_case_light_%d", level, false);
                }
            default:
                Logger3.logError();
                return 0;
        }
    }

    /**
     * isPrevious selects the up arrow and otherwise the down arrow, each in a dark or light
     * variant.
     */
    public static int getArrowIconResource(boolean isDarkBackground, boolean isPrevious) {
        if (isDarkBackground) {
            return isPrevious ? R.drawable.ic_arrow_up_dark : R.drawable.ic_arrow_down_dark;
        } else {
            return isPrevious ? R.drawable.ic_arrow_up_light : R.drawable.ic_arrow_down_light;
        }
    }

    /**
     * Returns the selected variant when the mode's ordinal equals givenMode, so givenMode must
     * follow the enum order; for example, givenMode == ON.ordinal() selects only the ON icon. NONE
     * returns 0.
     */
    public static int getAncIconResource(boolean isDarkBackground, ListeningMode2 mode, int givenMode) {
        int iconRes;
        switch (mode) {
            case OFF:
                if (mode.ordinal() == givenMode) {
                    iconRes = isDarkBackground ? R.drawable.ic_widget_anc_off_dark_selected : R.drawable.ic_widget_anc_off_light_selected;
                } else {
                    iconRes = isDarkBackground ? R.drawable.ic_widget_anc_off_dark : R.drawable.ic_widget_anc_off_light;
                }

                return iconRes;
            case ON:
                if (mode.ordinal() == givenMode) {
                    iconRes = isDarkBackground ? R.drawable.ic_widget_anc_on_dark_selected : R.drawable.ic_widget_anc_on_light_selected;
                } else {
                    iconRes = isDarkBackground ? R.drawable.ic_widget_anc_on_dark : R.drawable.ic_widget_anc_on_light;
                }

                return iconRes;
            case AWARENESS:
                if (mode.ordinal() == givenMode) {
                    iconRes = isDarkBackground ? R.drawable.ic_widget_anc_aware_dark_selected : R.drawable.ic_widget_anc_aware_light_selected;
                } else {
                    iconRes = isDarkBackground ? R.drawable.ic_widget_anc_aware_dark : R.drawable.ic_widget_anc_aware_light;
                }

                return iconRes;

            case NONE:
                iconRes = 0;
                return iconRes;
            default:
                Logger3.logError();
                return 0;
        }
    }

    public static boolean isHeartRateActive(WidgetState state) {
        // Both conditions are required: a heart-rate state with seal status DISABLED still uses
        // the plain views.
        return state.hasHeartRate && state.sealStatus != SealStatus.DISABLED;
    }

    /**
     * Hides both progress indicators, the activating page and the place-earbuds message, and shows
     * the ANC status, the ANC buttons and the heart-rate pane.
     */
    public static void hideLoadingViews(RemoteViews view) {
        if (ViennaConstants2.isDebugEnabled) {
            view.setViewVisibility(R.id.hr_progress_dark, View.GONE);
            view.setViewVisibility(R.id.hr_progress_light, View.GONE);
        } else {
            view.setViewVisibility(R.id.hr_progress_dark, View.GONE);
            view.setViewVisibility(R.id.hr_progress_light, View.GONE);
        }

        view.setViewVisibility(R.id.hr_activatingPage, View.GONE);
        view.setViewVisibility(R.id.hr_ancButtons, View.VISIBLE);
        view.setViewVisibility(R.id.hr_textAncStatus, View.VISIBLE);
        view.setViewVisibility(R.id.hr_heartRateButtonsPane, View.VISIBLE);
        view.setViewVisibility(R.id.hr_place_earbuds_massage, View.GONE);
    }

    /**
     * Both intents go to the same widget class with the same request code, sessionCount. Their
     * actions differ, so Android keeps them as two separate PendingIntents, and
     * FLAG_UPDATE_CURRENT refreshes the extras of any existing one.
     */
    public static void setNavigationIntents(Context context, RemoteViews views, boolean isSingleLine, boolean isFirstPage, boolean isHeartRateActive) {
        Class targetClass = isSingleLine ? BeatsWidgetMultiline.class : BeatsWidget.class;
        Intent nextIntent = new Intent(context, (targetClass));
        nextIntent.setAction("adapter.view.flipper.widget.NEXT");
        int nextWidgetId = ViennaConstants2.sessionCount;
        nextIntent.putExtra("appWidgetId", nextWidgetId);
        PendingIntent next = PendingIntent.getBroadcast(context, ViennaConstants2.sessionCount, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent prevIntent = new Intent(context, (targetClass));
        prevIntent.setAction("adapter.view.flipper.widget.PREVIOUS");
        int prevWidgetId = ViennaConstants2.sessionCount;
        prevIntent.putExtra("appWidgetId", prevWidgetId);
        PendingIntent prev = PendingIntent.getBroadcast(context, ViennaConstants2.sessionCount, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (isHeartRateActive) {
            views.setOnClickPendingIntent(R.id.hr_next, next);
            views.setOnClickPendingIntent(R.id.hr_previous, prev);

            // Exactly one arrow is visible: previous on the first page and next otherwise.
            if (isFirstPage) {
                views.setViewVisibility(R.id.hr_next, View.INVISIBLE);
                views.setViewVisibility(R.id.hr_previous, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.hr_next, View.VISIBLE);
                views.setViewVisibility(R.id.hr_previous, View.INVISIBLE);
            }
        } else {
            views.setOnClickPendingIntent(R.id.next, next);
            views.setOnClickPendingIntent(R.id.previous, prev);

            if (isFirstPage) {
                views.setViewVisibility(R.id.next, View.INVISIBLE);
                views.setViewVisibility(R.id.previous, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.next, View.VISIBLE);
                views.setViewVisibility(R.id.previous, View.INVISIBLE);
            }
        }
    }

    /**
     * The three ANC intents share one request code and differ only by action, which keeps their
     * PendingIntents apart.
     */
    public static void setAncButtonIntents(RemoteViews views, Context context, int requestCode, boolean isSingleLine, boolean isHeartRateActive) {
        Class targetClass = isSingleLine ? BeatsWidgetMultiline.class : BeatsWidget.class;

        Intent awareIntent = new Intent(context, (targetClass));
        awareIntent.setAction("LISTENING_AWARE");
        views.setOnClickPendingIntent(isHeartRateActive ? R.id.hr_btnWidgetAware : R.id.btnWidgetAware,
                PendingIntent.getBroadcast(context, requestCode, awareIntent, PendingIntent.FLAG_IMMUTABLE));

        Intent offIntent = new Intent(context, targetClass);
        offIntent.setAction("LISTENING_OFF");
        views.setOnClickPendingIntent(isHeartRateActive ? R.id.hr_btnWidgetOff : R.id.btnWidgetOff,
                PendingIntent.getBroadcast(context, requestCode, offIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        Intent onIntent = new Intent(context, targetClass);
        onIntent.setAction("LISTENING_ON");
        views.setOnClickPendingIntent(isHeartRateActive ? R.id.hr_btnWidgetOn : R.id.btnWidgetOn,
                PendingIntent.getBroadcast(context, requestCode, onIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * The Aware button is shown only when the state can change transparency, while Off and On are
     * always shown. All three are drawn with their selected or normal icon from listeningMode.
     */
    public static void updateAncButtons(WidgetState state, Context context, RemoteViews views, boolean isSingleLine) {
        int ancState = state.listeningMode;
        boolean isHeartRateActive = isHeartRateActive(state);
        boolean isAwarenessEnabled = state.canChangeTransparency;

        if (isAwarenessEnabled) {
            if (isHeartRateActive) {
                views.setViewVisibility(R.id.hr_btnWidgetAware, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.btnWidgetAware, View.VISIBLE);
            }
        } else if (isHeartRateActive) {
            views.setViewVisibility(R.id.hr_btnWidgetAware, View.GONE);
        } else {
            views.setViewVisibility(R.id.btnWidgetAware, View.GONE);
        }

        if (isHeartRateActive) {
            views.setViewVisibility(R.id.hr_btnWidgetOff, View.VISIBLE);
            views.setViewVisibility(R.id.hr_btnWidgetOn, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.btnWidgetOff, View.VISIBLE);
            views.setViewVisibility(R.id.btnWidgetOn, View.VISIBLE);
        }

        if (isAwarenessEnabled) {
            views.setImageViewResource(isHeartRateActive ? R.id.hr_btnWidgetAware : R.id.btnWidgetAware,
                    getAncIconResource(isSingleLine, ListeningMode2.AWARENESS, ancState));
        }

        // overrideTwo disables all three buttons and halves their alpha; otherwise they are
        // re-enabled at full alpha, undoing an earlier disable.
        if (state.overrideTwo) {
            views.setFloat(isHeartRateActive ? R.id.hr_btnWidgetAware : R.id.btnWidgetAware, "setAlpha", 0.5f);
            views.setFloat(isHeartRateActive ? R.id.hr_btnWidgetOn : R.id.btnWidgetOn, "setAlpha", 0.5f);
            views.setFloat(isHeartRateActive ? R.id.hr_btnWidgetOff : R.id.btnWidgetOff, "setAlpha", 0.5f);
            views.setBoolean(isHeartRateActive ? R.id.hr_btnWidgetAware : R.id.btnWidgetAware, "setEnabled", false);
            views.setBoolean(isHeartRateActive ? R.id.hr_btnWidgetOn : R.id.btnWidgetOn, "setEnabled", false);
            views.setBoolean(isHeartRateActive ? R.id.hr_btnWidgetOff : R.id.btnWidgetOff, "setEnabled", false);
        } else {
            views.setFloat(isHeartRateActive ? R.id.hr_btnWidgetAware : R.id.btnWidgetAware, "setAlpha", 1.0f);
            views.setFloat(isHeartRateActive ? R.id.hr_btnWidgetOn : R.id.btnWidgetOn, "setAlpha", 1.0f);
            views.setFloat(isHeartRateActive ? R.id.hr_btnWidgetOff : R.id.btnWidgetOff, "setAlpha", 1.0f);
            views.setBoolean(isHeartRateActive ? R.id.hr_btnWidgetAware : R.id.btnWidgetAware, "setEnabled", true);
            views.setBoolean(isHeartRateActive ? R.id.hr_btnWidgetOn : R.id.btnWidgetOn, "setEnabled", true);
            views.setBoolean(isHeartRateActive ? R.id.hr_btnWidgetOff : R.id.btnWidgetOff, "setEnabled", true);
        }

        // isSingleLine is passed as the dark-background flag of the icon lookup.
        views.setImageViewResource(isHeartRateActive ? R.id.hr_btnWidgetOff : R.id.btnWidgetOff,
                getAncIconResource(isSingleLine, ListeningMode2.OFF, ancState));
        views.setImageViewResource(isHeartRateActive ? R.id.hr_btnWidgetOn : R.id.btnWidgetOn,
                getAncIconResource(isSingleLine, ListeningMode2.ON, ancState));

        BeatsStringResolver stringResolver = (BeatsStringResolver) new BroadcastHelper(context, 12).stringResolver;

        // The status label is resolved from the same listeningMode int used for the icons.
        views.setTextViewText(isHeartRateActive ? R.id.hr_textAncStatus : R.id.textAncStatus, stringResolver.getAncLabel(ancState));
        views.setViewVisibility(R.id.backgroundANC, View.GONE);
        views.setViewVisibility(R.id.hr_backgroundANC, View.GONE);
        views.setViewVisibility(R.id.hr_ancButtons, View.VISIBLE);
        views.setViewVisibility(R.id.hr_heartRateButtonsPane, View.VISIBLE);
    }

    /**
     * isSingleLine is passed as the dark-background flag, so the layout type picks the dark or
     * light arrow icons.
     */
    public static void updateNavigationArrows(RemoteViews view, boolean isSingleLine, boolean isHeartRate) {
        if (isHeartRate) {
            view.setImageViewResource(R.id.hr_next, getArrowIconResource(isSingleLine, false));
            view.setImageViewResource(R.id.hr_previous, getArrowIconResource(isSingleLine, true));
        } else {
            view.setImageViewResource(R.id.next, getArrowIconResource(isSingleLine, false));
            view.setImageViewResource(R.id.previous, getArrowIconResource(isSingleLine, true));
        }
    }

}
