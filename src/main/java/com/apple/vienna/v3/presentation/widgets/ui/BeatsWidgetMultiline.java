/*
 * Keeps every instance of the multiline variant of the widget in step with the connected audio
 * device. All three framework callbacks end in updateWidgets, which tracks the widget count and
 * then, if there is at least one id, builds one WidgetState from the connection manager's
 * connected device. That state goes to every instance, each with its own RemoteViews and the
 * optional intent, through AppState.updater. The flag true is passed to fromDevice,
 * buildRemoteViews and handleIntent alike.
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

public final class BeatsWidgetMultiline extends AppWidgetProvider {

    /**
     * Unlike the single-line provider, the widget count is tracked first and no device state is
     * built at all when appWidgetIds is empty.
     */
    public static void updateWidgets(Context context, Intent intent, int[] appWidgetIds) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ConnectionManagerHandle connectionManager = ConnectionManager.getInstance(context);
        BeatsDeviceApi activeDevice = ((ConnectionManager2) connectionManager).getConnectedDevice();

        BeatsWidgetUpdater.trackWidgetCount(context);

        if (appWidgetIds.length != 0) {
            WidgetState widgetState = null;
            // A device must also report a non-null serial number; one without it is passed to
            // every instance as a null state instead of being stored in serialBinding.
            if (activeDevice != null
                    && activeDevice.isActiveSource()
                    && activeDevice.getSerialNumber() != null) {
                if (activeDevice instanceof SingleDevice) {
                    EndCallBinding serialBinding = AppState.serialBinding;
                    String serialNumberOrAddress = ((SingleDevice) activeDevice).getSerialNumber();
                    serialNumberOrAddress.getClass();
                    serialBinding.setSerialNumber(serialNumberOrAddress);
                }
                // true here matches the true passed to buildRemoteViews and handleIntent below.
                widgetState = DeviceStateFactory.fromDevice(context, activeDevice, true);
            }

            for (int appWidgetId : appWidgetIds) {
                int[] widgetIds = {appWidgetId};
                AppState.updater.handleIntent(
                        intent,
                        "vienna_BeatsWidgetMultiline",
                        context,
                        true,
                        BeatsWidgetUpdater.buildRemoteViews(
                                context,
                                appWidgetManager,
                                appWidgetId,
                                true),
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
        context.getClass();
        appWidgetManager.getClass();
        // Refreshes only the instance whose options changed, with no intent.
        int[] appWidgetIds = {appWidgetId};
        updateWidgets(context, null, appWidgetIds);
    }

    /**
     * Overrides AppWidgetProvider.onReceive without calling super, so every broadcast refreshes
     * all multiline instances here instead of reaching onUpdate through the base class.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        context.getClass();
        int[] appWidgetIds =
                AppWidgetManager.getInstance(context)
                        .getAppWidgetIds(
                                new ComponentName(context, BeatsWidgetMultiline.class));
        // getClass() throws if getAppWidgetIds returns null; an empty array only tracks the count
        // and skips the per-widget loop.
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
