/*
 * Sets up a SingleDevice around a BeatsControllerImpl as the connected active device and triggers
 * the mute event through the controller's event handler. Robolectric records started services
 * without running them, so the test pulls the MuteStateService intent off the application's queue
 * and builds and starts the service itself. It then checks the foreground notice's id, channel and
 * tap target, and waits for the phone microphone to turn muted. tearDown clears the active device
 * and stops Koin.
 */
package com.apple.vienna.v4.interaction.system.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.apple.beats.BeatsBase;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.DeviceEventHandler;
import com.apple.vienna.v4.application.managers.SingleDevice;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.util.ArrayList;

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
import unnamed.AppFlags;
import unnamed.BeatsControllerImpl;
import unnamed.ConnectionState;

/** The connected headphones' mute button: the mute-state service shows its notice and flips the phone's microphone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MuteStateServiceTest {
    @After
    public void tearDown() {
        ((ConnectionManager2) ConnectionManager.getInstance(RuntimeEnvironment.getApplication())).activeDevice = null;
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void muteButtonMutesTheMicrophoneUnderItsNotice() throws Exception {
        Application app = PhoneProcess.start();
        BeatsControllerImpl controller = new BeatsControllerImpl(BeatsBase.AdapterType.BCD);
        SingleDevice device = new SingleDevice(app, controller, 8195, "Fake", "Beats", "AA:BB:CC:DD:EE:FF",
                "S", "L", "R", "7.0.2", "7.0.2", 0, BeatsBase.AdapterType.BCD, new ArrayList<>(), new ArrayList<>());
        // The state is set directly so the device counts as connected without any real link.
        device.connectionState = ConnectionState.CONNECTED;
        ((ConnectionManager2) ConnectionManager.getInstance(app)).setActiveDevice(device);
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Baseline: the microphone starts unmuted, so the final check shows a change.
        assertEquals(false, audio.isMicrophoneMute());

        ((DeviceEventHandler) controller.getEventHandler()).onMuteStateChanged();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        // Skips any other services started by the event until the MuteStateService intent is found
        // or the queue runs out.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !MuteStateService.class.getName().equals(started.getComponent().getClassName()));
        // Runs onCreate and then onStartCommand with flags 0 and start id 1; the notice checks
        // below follow it.
        MuteStateService service = Robolectric.buildService(MuteStateService.class, started).create().startCommand(0, 1).get();

        Notification notice = shadowOf(service).getLastForegroundNotification();
        assertEquals(9001, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("channel_mute_state", notice.getChannelId());
        assertEquals(SettingsActivity.class.getName(), shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
        // The mute may lag the service start, so this polls up to 100 times at 10 ms, about one
        // second, before the final check.
        for (int i = 0; i < 100 && !audio.isMicrophoneMute(); i++) {
            Thread.sleep(10);
        }
        assertTrue(audio.isMicrophoneMute());
    }
}
