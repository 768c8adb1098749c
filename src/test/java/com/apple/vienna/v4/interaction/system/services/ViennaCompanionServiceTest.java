/*
 * Checks, under Robolectric with the app's own Application class, that the companion device
 * service clears the home-screen widget's scheduled alarm when an associated device appears. The
 * test makes a connected device the connection manager's active one and creates a widget, which
 * leaves an alarm pending. It then hands the service an association whose MAC address equals that
 * device's address and expects no alarm afterward. Teardown clears the active device and stops
 * Koin, since both are process-wide.
 */
package com.apple.vienna.v4.interaction.system.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.companion.AssociationInfo;
import android.net.MacAddress;

import com.apple.beats.BeatsBase;
import com.apple.bnd.R;
import com.apple.vienna.v3.presentation.widgets.ui.BeatsWidget;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.PhoneProcess;
import unnamed.BeatsControllerImpl;

/** The companion presence service: an associated device coming into range stops the widget's refresh alarm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ViennaCompanionServiceTest {
    /**
     * Runs after each test even when the test fails, so a leftover active device or a running Koin
     * context cannot reach the next test in this process.
     */
    @After
    public void tearDown() {
        ((ConnectionManager2) ConnectionManager.getInstance(RuntimeEnvironment.getApplication())).activeDevice = null;
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void associatedDeviceInRangeStopsTheWidgetRefresh() {
        Application app = PhoneProcess.start();
        BeatsDevice connected = new BeatsDevice("AA:BB:CC:DD:EE:FF", BeatsBase.AdapterType.BCD);
        connected.controller = new BeatsControllerImpl(BeatsBase.AdapterType.BCD);
        connected.setIsConnected(true);
        ((ConnectionManager2) ConnectionManager.getInstance(app)).activeDevice = connected;
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(BeatsWidget.class, R.layout.beats_widget_singleline);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // An alarm must be pending before the service runs, or the null check at the end would
        // pass without the service doing anything.
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());

        ViennaCompanionService service = Robolectric.buildService(ViennaCompanionService.class).create().get();
        // Association id 1 for user 0 in the app's own package, with the same MAC address as the
        // active device.
        service.onDeviceAppeared(new AssociationInfo.Builder(1, 0, app.getPackageName())
                .setDeviceMacAddress(MacAddress.fromString("AA:BB:CC:DD:EE:FF")).build());
        assertEquals(null, shadowOf(alarms).peekNextScheduledAlarm());
    }
}
