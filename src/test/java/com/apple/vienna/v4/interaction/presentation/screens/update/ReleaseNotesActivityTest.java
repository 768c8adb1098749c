/*
 * Checks the release-notes screen in two states. With a connected device and saved firmware, the
 * notes are shown as rendered text: the HTML tags are gone and only "Better sound" remains. With
 * no connected device, the screen starts WelcomeActivity and finishes itself. The activity is
 * driven by hand in the first case so that the firmware and device are in place before start and
 * resume.
 */
package com.apple.vienna.v4.interaction.presentation.screens.update;

// The device is a java.lang.reflect.Proxy of BeatsDeviceApi: connected, serial "SERIAL1".

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.Firmware;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.koin.core.context.GlobalContext;

import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;
import host.PhoneProcess;

import unnamed.AppContainer;

/** The screen's device-state subscription needs the app's connection manager (ViennaApp gives it its adapter monitor), so the app starts first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ReleaseNotesActivityTest {
    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void theSavedFirmwaresNotesAreShown() {
        PhoneProcess.start();
        // The proxy answers by method name. Any other method gives false for boolean, 0 for int
        // and null otherwise, so a method returning another primitive type would throw when null
        // is unboxed.
        BeatsDeviceApi device = (BeatsDeviceApi) Proxy.newProxyInstance(BeatsDeviceApi.class.getClassLoader(),
                new Class[]{BeatsDeviceApi.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isConnected": return true;
                        case "getSerialNumber": return "SERIAL1";
                        // With containsFeature false, no feature the device might offer comes into
                        // play.
                        case "containsFeature": return false;
                        default: return method.getReturnType() == boolean.class ? false
                                : method.getReturnType() == int.class ? 0 : null;
                    }
                });
        // Only create() runs here, so the firmware and device can be set before start and resume
        // read them.
        ActivityController<ReleaseNotesActivity> controller = Robolectric.buildActivity(ReleaseNotesActivity.class).create();
        ReleaseNotesActivity activity = controller.get();
        Firmware firmware = new Firmware();
        firmware.setReleaseNotes("<b>Better</b> sound");
        // The firmware is stored under the proxy's serial, which is how the screen finds it for
        // this device.
        AppContainer.getInstance(activity).putFirmware("SERIAL1", firmware);
        // The controller's device is replaced after create, before the screen subscribes to device
        // state on start.
        activity.updateController.device = device;

        // Start and resume show the notes; the <b> markup is rendered as styling, so the plain
        // text is "Better sound".
        controller.start().resume();

        TextView notes = activity.findViewById(R.id.release_notes_description);
        assertEquals("Better sound", notes.getText().toString());
    }

    @Test
    public void withNoConnectedDeviceTheScreenLeavesForTheWelcomeScreen() {
        PhoneProcess.start();
        // A full setup with no connected device makes the screen leave: it starts WelcomeActivity
        // and finishes itself.
        ReleaseNotesActivity activity = Robolectric.buildActivity(ReleaseNotesActivity.class).setup().get();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
