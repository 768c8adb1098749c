/*
 * Reacts to each StatusEvent passed to invoke by telling the callback whether an update can be
 * offered and by deciding whether the owning BaseUpdateActivity should show or refresh its update
 * state. States 0 and 1 only report FALSE to the callback, and state 0 does so only when the
 * activity's filter is enabled. Any other state may first send the event value to the settings
 * store on the app settings screen. It then reads the app-wide DownloadState: state 2 with a
 * secondary intent reports TRUE and may show the update, and state 3 with only a primary intent
 * refreshes. Anything left falls back to pendingRetry.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.app.PendingIntent;
import android.content.ContextWrapper;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class DownloadStateHandler implements Function1 {

    /**
     * Cast to AppSettingsActivity when isAppSettingsScreen is true, so on that screen it must be
     * one.
     */
    public BaseUpdateActivity activity;
    /**
     * Compared with the event value below; an empty string or a different value lets the settings
     * request go out.
     */
    public String lastValue;
    /**
     * Receives Boolean.TRUE only on the state 2 path with a secondary intent, and Boolean.FALSE
     * for states 0 and 1.
     */
    public Function1 callback;
    /**
     * Passed on to onUpdateStateChanged, and when true it forces that call for events no earlier
     * branch returned on.
     */
    public boolean pendingRetry;

    @Override
    public final Object invoke(Object obj) {
        StatusEvent event = (StatusEvent) obj;
        int state = event.state;
        if (state == 0) {
            CardSettings settings = CardSettings.INSTANCE;
            if (ColorFilter3.forActivity(this.activity).isEnabled()) {
                callback.invoke(Boolean.FALSE);
            }
        } else if (state != 1) {
            boolean sharedFlag = BaseUpdateActivity.sharedFlag;
            if (activity.isAppSettingsScreen()) {
                String s = String.valueOf(event.value);
                // With lastValue "a", an event value "a" skips the request and "b" sends it.
                if (Intrinsics.areEqual(this.lastValue, "") || !Intrinsics.areEqual(this.lastValue, s)) {
                    AppSettingsActivity settingsActivity = (AppSettingsActivity) this.activity;
                    String title = String.valueOf(event.value);
                    SettingsController controller = settingsActivity.settingsController;
                    SettingsStore store = (SettingsStore) controller.store;
                    MultiCallback request = new MultiCallback(8, false);
                    request.owner = controller;
                    // The store-store fence keeps the owner write ordered before the request
                    // object is handed to the store.
                    VarHandle.storeStoreFence();
                    store.getClass();
                    SettingsStore.request(title, request);
                }
            }
            DownloadState downloadState = AppContainer.getInstance(activity.getBaseContext()).getDownloadState();
            int currentState = event.state;
            if (currentState == 2) {
                PendingIntent updateIntent = event.secondaryIntent;
                // Needs a secondary intent and a download the user has not skipped.
                if ((updateIntent != null ? updateIntent : null) != null && downloadState != DownloadState.DOWNLOADED_SKIPPED_BY_USER) {
                    callback.invoke(Boolean.TRUE);
                    if (!activity.isAppSettingsScreen()) {
                        ContextWrapper context = this.activity;
                        BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(context.getBaseContext()))
                                .getConnectedDevice();
                        // A device is eligible only if one is connected and ProductFilter does not
                        // match its product id; otherwise TRUE has already been sent but nothing
                        // is shown.
                        boolean eligible = false;
                        boolean onSettingsScreen = false;
                        if (device != null) {
                            if (!new ProductFilter().matches(device.getProductId())) {
                                eligible = true;
                            }
                        }
                        if (!eligible) {
                            return Unit.INSTANCE;
                        }
                        // Outside app settings, only the settings screen may show the update
                        DebugFlags flags = DebugFlags.INSTANCE;
                        String screenName = AppForegroundState.topActivityName;
                        // Both the recorded foreground activity name and the context's own type
                        // must be SettingsActivity.
                        if (Intrinsics.areEqual(screenName, Reflection.getOrCreateKotlinClass(SettingsActivity.class).getQualifiedName()) && (context instanceof SettingsActivity)) {
                            onSettingsScreen = true;
                        }
                        if (!onSettingsScreen) {
                            return Unit.INSTANCE;
                        }
                    }
                    BaseUpdateActivity.onUpdateStateChanged(activity, event, this.pendingRetry);
                    return Unit.INSTANCE;
                }
            }
            if (event.state == 3) {
                PendingIntent primaryIntent = event.primaryIntent;
                if ((primaryIntent != null ? primaryIntent : null) != null) {
                    PendingIntent secondaryIntent = event.secondaryIntent;
                    // Refreshing needs a primary intent, no secondary intent, and a download state
                    // of NONE or DOWNLOADING.
                    if ((secondaryIntent != null ? secondaryIntent : null) == null && (downloadState == DownloadState.NONE || downloadState == DownloadState.DOWNLOADING)) {
                        activity.refreshUpdateState();
                        return Unit.INSTANCE;
                    }
                }
            }
            // Reached by state 2 without an intent or with a skipped download, by state 3 that
            // fails its checks, and by every state above 3.
            if (pendingRetry) {
                BaseUpdateActivity.onUpdateStateChanged(activity, event, true);
            }
        } else {
            // State 1 always reports FALSE, without any filter check.
            callback.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
