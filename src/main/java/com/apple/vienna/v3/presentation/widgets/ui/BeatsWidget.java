/*
 * Keeps every instance of this home-screen widget in step with the currently connected audio
 * device. Each framework callback ends in updateWidgets. That method reads the connected device
 * once from the ConnectionManager singleton and turns it into one WidgetState shared by all
 * instances. It then hands each widget id, its own freshly built RemoteViews and the optional
 * intent to AppState.updater, one at a time. The flag false is passed the same way to fromDevice,
 * buildRemoteViews and handleIntent; the multiline provider passes true in those three places.
 */
package com.apple.vienna.v3.presentation.widgets.ui;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.SingleDevice;

import unnamed.AppState;
import unnamed.BeatsWidgetUpdater;
import unnamed.ConnectionManagerHandle;
import unnamed.DeviceStateFactory;
import unnamed.EndCallBinding;
import unnamed.WidgetState;

public final class BeatsWidget extends AppWidgetProvider {

    /**
     * intent is null when called from onUpdate or onAppWidgetOptionsChanged, and is the received
     * broadcast when called from onReceive. appWidgetIds may be empty, in which case only the
     * widget count is tracked.
     */
    public static void updateWidgets(Context context, Intent intent, int[] appWidgetIds) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ConnectionManagerHandle connectionManager = ConnectionManager.getInstance(context);
        // The cast holds because ConnectionManager.getInstance only ever stores a
        // ConnectionManager2 in its cached field.
        BeatsDeviceApi activeDevice = ((ConnectionManager2) connectionManager).getConnectedDevice();

        WidgetState widgetState = null;
        // A state is built only for a device that is both present and the active source; otherwise
        // widgetState stays null and every instance is updated with null.
        if (activeDevice != null && activeDevice.isActiveSource()) {
            if (activeDevice instanceof SingleDevice) {
                EndCallBinding serialBinding = AppState.serialBinding;
                String serialNumberOrAddress = ((SingleDevice) activeDevice).getSerialNumber();
                // getClass() throws NullPointerException here if the device reports no serial
                // number, before serialBinding is touched.
                serialNumberOrAddress.getClass();
                serialBinding.setSerialNumber(serialNumberOrAddress);
            }
            widgetState = DeviceStateFactory.fromDevice(context, activeDevice, false);
        }

        BeatsWidgetUpdater.trackWidgetCount(context);

        if (appWidgetIds.length != 0) {
            for (int appWidgetId : appWidgetIds) {
                // Each instance gets its own one-element id array and its own RemoteViews, so one
                // widget's layout is not pushed to another id.
                int[] widgetIds = {appWidgetId};
                AppState.updater.handleIntent(
                        intent,
                        "vienna_BeatsWidget",
                        context,
                        false,
                        BeatsWidgetUpdater.buildRemoteViews(
                                context,
                                appWidgetManager,
                                appWidgetId,
                                false),
                        widgetIds,
                        widgetState);
            }
        }
    }

    @Override
    public final void onAppWidgetOptionsChanged(
            Context context,
            AppWidgetManager appWidgetManager,
            int appWidgetId,
            Bundle newOptions) {
        // getClass() on each argument throws NullPointerException on null before any refresh
        // starts.
        context.getClass();
        appWidgetManager.getClass();
        int[] appWidgetIds = {appWidgetId};
        // Only the instance whose options changed is refreshed, and no intent is passed.
        updateWidgets(context, null, appWidgetIds);
    }

    /**
     * Overrides AppWidgetProvider.onReceive without calling super, so the base class does not
     * route broadcasts to onUpdate or onAppWidgetOptionsChanged. Every broadcast received here
     * refreshes all instances of this provider and passes the intent along.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        int[] appWidgetIds =
                AppWidgetManager.getInstance(context)
                        .getAppWidgetIds(new ComponentName(context, BeatsWidget.class));
        appWidgetIds.getClass();
        updateWidgets(context, intent, appWidgetIds);
    }

    @Override
    public final void onUpdate(
            Context context,
            AppWidgetManager appWidgetManager,
            int[] appWidgetIds) {
        context.getClass();
        appWidgetManager.getClass();
        appWidgetIds.getClass();
        updateWidgets(context, null, appWidgetIds);
    }
}
