/*
 * Sends the system's A2DP connection-state broadcast to the started app and checks the effects.
 * State 2 starts the remote service with connect_spp and the device as extra_device, and state 0
 * starts it with disconnect_SPP. With onboarding completed, a disconnect also clears the widget's
 * refresh alarm. Each send idles the main looper so the receivers run before anything is checked,
 * and started services are read from Robolectric's queue, skipping starts without an action.
 * Teardown clears the active device, Koin and the app's preferences, which all outlive a single
 * test.
 */
package com.apple.vienna.v5.interaction.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.apple.bnd.R;
import com.apple.vienna.v3.presentation.widgets.ui.BeatsWidget;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.beats.BeatsBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.PhoneProcess;
import unnamed.AppContainer;
import unnamed.BeatsControllerImpl;

/** The system's A2DP connection broadcasts, as the manifest's receivers get them once the app has started. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class A2DPBroadcastReceiverTest {
    /**
     * Built by hand together with the platform's state and device extra keys below, so the
     * receivers get the intent in the system's own shape.
     */
    private static final String ACTION = "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED";

    @After
    public void tearDown() {
        ((ConnectionManager2) ConnectionManager.getInstance(RuntimeEnvironment.getApplication())).activeDevice = null;
        GlobalContext.INSTANCE.stopKoin();
        AppContainer.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit();
    }

    private static void a2dp(Application app, BluetoothDevice device, int state) {
        app.sendBroadcast(new Intent(ACTION)
                .putExtra("android.bluetooth.profile.extra.STATE", state)
                .putExtra("android.bluetooth.device.extra.DEVICE", device));
        // sendBroadcast only queues delivery; idling the main looper runs the receivers and the
        // service starts they make.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's own start also starts the service, with no action (DeviceService); the receiver's starts carry one. */
    private static Intent nextWithAction(Application app) {
        Intent started;
        // Pops starts in order until one carries an action, and returns null once the queue is
        // empty, in which case the caller's getComponent() throws.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && started.getAction() == null);
        return started;
    }

    @Test
    public void connectedHeadphonesGoToTheRemoteServiceToOpenTheirSession() {
        Application app = PhoneProcess.start();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF");
        a2dp(app, device, 2);
        Intent started = nextWithAction(app);
        assertEquals(BeatsRemoteService.class.getName(), started.getComponent().getClassName());
        assertEquals("connect_spp", started.getAction());
        assertEquals(device, started.getParcelableExtra("extra_device", BluetoothDevice.class));

        // The queue keeps its position, so this read sees only starts made after the connect start
        // already taken.
        a2dp(app, device, 0);
        started = nextWithAction(app);
        assertEquals("disconnect_SPP", started.getAction());
    }

    @Test
    public void disconnectStopsTheWidgetRefreshAfterOnboarding() {
        Application app = PhoneProcess.start();
        // Set before the disconnect, since the alarm is checked for the onboarded case.
        AppContainer.getInstance(app).preferences.edit().putBoolean("key_vienna_onboarding_completed", true).commit();
        BeatsDevice connected = new BeatsDevice("AA:BB:CC:DD:EE:FF", BeatsBase.AdapterType.BCD);
        connected.controller = new BeatsControllerImpl(BeatsBase.AdapterType.BCD);
        connected.setIsConnected(true);
        ((ConnectionManager2) ConnectionManager.getInstance(app)).activeDevice = connected;
        shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).createWidget(BeatsWidget.class, R.layout.beats_widget_singleline);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // Creating the widget with a connected active device left an alarm pending, so the null
        // below can only come from the disconnect.
        assertTrue(shadowOf(alarms).peekNextScheduledAlarm() != null);

        a2dp(app, BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF"), 0);
        assertEquals(null, shadowOf(alarms).peekNextScheduledAlarm());
    }
}
