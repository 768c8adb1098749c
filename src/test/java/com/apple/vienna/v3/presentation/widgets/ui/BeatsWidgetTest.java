/*
 * Robolectric tests of the two widget providers and of the widget's noise-control button. Each
 * battery test starts the app process and connects a device whose controller reports battery
 * levels through the device's event handler. It then creates a widget through the shadow
 * AppWidgetManager and idles the main looper so the provider's update is drawn. Next it fires the
 * refresh alarm set at creation to carry a later level to the same widget. tearDown clears the
 * connection manager's active device and stops Koin, so neither carries into the next test.
 */
package com.apple.vienna.v3.presentation.widgets.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.os.Looper;
import android.widget.TextView;

import com.apple.beats.BeatsBase;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.DeviceEventHandler;
import com.apple.vienna.v4.application.managers.SingleDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;

import host.FakeDevices;
import host.PhoneProcess;
import unnamed.AppFlags;
import unnamed.BeatsControllerImpl;
import unnamed.ConnectionState;
import unnamed.ListeningMode2;

/** Each home-screen widget, added while the fake device is connected, shows its battery and follows its changes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BeatsWidgetTest {
    /**
     * The connection manager comes from getInstance and keeps its active device beyond one test,
     * so that device is cleared together with Koin's process-wide container.
     */
    @After
    public void tearDown() {
        ((ConnectionManager2) ConnectionManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())).activeDevice = null;
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Creates one widget of the given provider and layout, lets the posted update run, and returns
     * the text of its battery-level view.
     */
    private static String batteryShown(Application app, Class<? extends AppWidgetProvider> provider, int layout) {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(provider, layout);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) shadowOf(manager).getViewFor(id).findViewById(R.id.singleBatteryLevelText)).getText().toString();
    }

    /**
     * Shared body of the single-line and multiline tests; only the provider class and its layout
     * differ.
     */
    private void addedWidgetShowsTheBatteryAndItsChange(Class<? extends AppWidgetProvider> provider, int layout) {
        Application app = PhoneProcess.start();
        BeatsControllerImpl controller = new BeatsControllerImpl(BeatsBase.AdapterType.BCD);
        SingleDevice device = new SingleDevice(app, controller, 8195, "Fake", "Beats", "AA:BB:CC:DD:EE:FF",
                "S", "L", "R", "7.0.2", "7.0.2", 0, BeatsBase.AdapterType.BCD, new ArrayList<>(), new ArrayList<>());
        // The state is set by hand because no real link is made, and setActiveDevice makes this
        // device the one the widgets show.
        device.connectionState = ConnectionState.CONNECTED;
        ConnectionManager2 connectionManager = (ConnectionManager2) ConnectionManager.getInstance(app);
        connectionManager.setActiveDevice(device);
        // the fake controller reports to the device's event handler, as a real session would
        DeviceEventHandler events = (DeviceEventHandler) controller.getEventHandler();
        // The level is reported before any widget exists, so the widget must pick up 70 when it is
        // first drawn.
        events.onBatteryLevelChanged(false, 70);

        assertEquals("70%", batteryShown(app, provider, layout));

        // adding the widget set the 30 s refresh alarm; when it fires, the widget shows the new level
        events.onBatteryLevelChanged(false, 40);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The alarm repeats every 30000 ms; it is fired by hand rather than waited for.
        assertEquals(30000L, alarms.peekNextScheduledAlarm().getIntervalMs());
        // The level changed to 40 before the alarm fired, so the 40% read below is what the
        // alarm's refresh drew.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The id is looked up again through the provider's component because batteryShown does not
        // return it; index 0 is the one widget this test added.
        int id = manager.getAppWidgetIds(new android.content.ComponentName(app, provider))[0];
        assertEquals("40%", ((TextView) shadowOf(manager).getViewFor(id).findViewById(R.id.singleBatteryLevelText)).getText().toString());
    }

    @Test
    public void singleLineWidget() {
        addedWidgetShowsTheBatteryAndItsChange(BeatsWidget.class, R.layout.beats_widget_singleline);
    }

    @Test
    public void multilineWidget() {
        addedWidgetShowsTheBatteryAndItsChange(BeatsWidgetMultiline.class, R.layout.beats_widget_multilines);
    }

    @Test
    public void theWidgetsNoiseControlButtonSetsTheDevicesListeningMode() {
        Application app = PhoneProcess.start();
        BeatsDevice device = (BeatsDevice) FakeDevices.connect(app, "Golf", 0);
        // The ANC feature and the OFF mode are set before the widget is created, so the widget is
        // drawn with a noise-control choice to make.
        device.setFeatureList(new ArrayList<>(java.util.Arrays.asList(BeatsDevice.Feature.ANC)));
        device.setListeningModeState(ListeningMode2.OFF.ordinal());
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(BeatsWidget.class, R.layout.beats_widget_singleline);
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(manager).getViewFor(id).findViewById(R.id.btnWidgetOn).performClick();
        // The click's mode change reaches the device asynchronously, so the test waits until the
        // device reports ON before it asserts.
        FakeDevices.idleUntil(() -> device.getListeningMode() == ListeningMode2.ON.ordinal());
        assertEquals(ListeningMode2.ON.ordinal(), device.getListeningMode());
    }
}
