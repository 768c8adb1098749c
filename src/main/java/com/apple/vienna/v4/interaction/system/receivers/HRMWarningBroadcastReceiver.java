/*
 * Shows a heart-rate warning dialog on the current screen when an HRM connection warning broadcast
 * arrives. The receiver does nothing until its adapter field is set, and the adapter's target is
 * the activity that hosts the dialog. The dialog appears only when three things hold: that
 * activity's exact class is in a fixed allow list, it is the app's top activity, and a device is
 * currently connected. The dialog is built once and cached in the activity's stateHolder, so later
 * warnings show that same instance again instead of building a new one.
 */
package com.apple.vienna.v4.interaction.system.receivers;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Window;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.ConnectGuideActivityCompat;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail.GoToBluetoothSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.customconfiguration.SettingsCustomConfigurationActivity;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.heartrateguide.HeartRateGuideActivity;
import com.apple.vienna.v4.interaction.presentation.screens.heartratelearnmore.HeartRateLearnMoreActivity;
import com.apple.vienna.v4.interaction.presentation.screens.rename.RenameActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sealtest.SealTestActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sealtest.SealTestBeginningActivity;
import com.apple.vienna.v4.interaction.presentation.screens.tour.feature.FeatureTourActivity;
import com.apple.vienna.v4.interaction.presentation.screens.tour.product.ProductTourActivity;

import java.lang.invoke.VarHandle;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LastSeenText;
import unnamed.BaseUpdateActivity;
import unnamed.AlertDialogBuilder2;
import unnamed.AppForegroundState;
import unnamed.DebugFlags;
import unnamed.ConnectGuideBaseActivity;
import unnamed.ServiceAdapter;
import unnamed.DialogCallback;

public final class HRMWarningBroadcastReceiver extends BroadcastReceiver {
    /**
     * Must be assigned before warnings arrive, and while it is null every warning is dropped. Its
     * target is cast to BaseUpdateActivity, so it must hold one.
     */
    public ServiceAdapter adapter;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String str;
        // A null intent or a null action falls through to no action at all.
        if (intent != null) {
            str = intent.getAction();
        } else {
            str = null;
        }
        if (str != null && str.equals("android.action.HRM_CONNECTION_WARNING")) {
            ServiceAdapter serviceAdapter = this.adapter;
            if (serviceAdapter != null) {
                BaseUpdateActivity activity = (BaseUpdateActivity) serviceAdapter.target;
                // Screens on which the warning may appear. Matching compares the exact runtime
                // class, so a subclass of a listed activity does not qualify.
                Class<?>[] classArr = {AppSettingsActivity.class, FindMyBeatsActivity.class, ConnectGuideBaseActivity.class, ConnectGuideActivityCompat.class, ProductTourActivity.class, HeartRateGuideActivity.class, FeatureTourActivity.class, SettingsCustomConfigurationActivity.class, SealTestActivity.class, SealTestBeginningActivity.class, RenameActivity.class, HeartRateLearnMoreActivity.class, GoToBluetoothSettingsActivity.class};
                if (CollectionsKt.listOf(classArr).contains(activity.getClass())) {
                    DebugFlags debugFlags = DebugFlags.INSTANCE;
                    // Also requires AppForegroundState.topActivityName to equal the name of the activity's
                    // activityClass.
                    if (Intrinsics.areEqual(AppForegroundState.topActivityName, activity.activityClass.getName())) {
                        BaseUpdateActivity hostActivity = (BaseUpdateActivity) serviceAdapter.target;
                        // No dialog is shown without a connected device, even if the screen
                        // qualifies.
                        if (((ConnectionManager2) ConnectionManager.getInstance(hostActivity.getBaseContext())).getConnectedDevice() != null) {
                            Dialog dialog = hostActivity.stateHolder;
                            // Reuse path: once built, the dialog kept on the activity is shown
                            // again and nothing is rebuilt.
                            if (dialog != null) {
                                dialog.show();
                                return;
                            }
                            String string = hostActivity.getString(R.string.heart_rate_warning_body);
                            string.getClass();
                            String string2 = hostActivity.getString(R.string.ok);
                            // Callback bound to the host activity; it goes to the dialog together
                            // with the OK label.
                            DialogCallback callback = new DialogCallback(1);
                            callback.host = hostActivity;
                            // Publishes the callback's field writes before the callback is handed
                            // to the dialog.
                            VarHandle.storeStoreFence();
                            AlertDialogBuilder2 warningDialog = new AlertDialogBuilder2(hostActivity, string, string2, null, callback);
                            // Cached before the title and icon are set, so the stored instance is
                            // the one configured here and shown below.
                            hostActivity.stateHolder = warningDialog;
                            warningDialog.titleRes = R.string.heart_rate_warning_title;
                            warningDialog.iconRes = android.R.drawable.ic_dialog_alert;
                            Window window = warningDialog.getWindow();
                            if (window != null) {
                                // Makes the window background transparent, so only the dialog's
                                // own content is drawn.
                                window.setBackgroundDrawableResource(android.R.color.transparent);
                            }
                            Dialog dialog2 = hostActivity.stateHolder;
                            if (dialog2 != null) {
                                dialog2.show();
                            }
                        }
                    }
                }
            }
        }
    }
}
