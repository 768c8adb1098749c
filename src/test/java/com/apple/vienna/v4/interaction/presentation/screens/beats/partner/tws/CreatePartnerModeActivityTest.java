/*
 * Checks that CreatePartnerModeActivity picks its first fragment from the extra_group_mode extra:
 * STEREO gives TwsPairingFragment, DJ gives BreakGroupFragment and NONE gives AddSourceFragment.
 * screenFor starts the app with PhoneProcess.start and makes a connected BeatsDevice the active
 * device of ConnectionManager2. It then builds the activity with the mode intent and returns the
 * fragment in R.id.fragmentContainer. The active device lives in app-wide state, so tearDown
 * clears it and stops Koin after every test.
 */
package com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.apple.bnd.R;
import com.apple.beats.BeatsBase;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.koin.core.context.GlobalContext;

import host.PhoneProcess;

import unnamed.AddSourceFragment;
import unnamed.BeatsControllerImpl;
import unnamed.BreakGroupFragment;
import unnamed.TwsPairingFragment;

/** The group mode picks the screen; the app is started and a fake device is connected, as Settings opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CreatePartnerModeActivityTest {

    @After
    public void tearDown() {
        ((ConnectionManager2) ConnectionManager.getInstance(RuntimeEnvironment.getApplication())).activeDevice = null;
        GlobalContext.INSTANCE.stopKoin();
    }

    private static Fragment screenFor(BeatsDevice.GroupMode mode) {
        // The device gets a BCD controller and is marked connected before it becomes active, so
        // the screen opens as it would for a live connection.
        BeatsDevice device = new BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD);
        device.controller = new BeatsControllerImpl(BeatsBase.AdapterType.BCD);
        device.setIsConnected(true);
        ((ConnectionManager2) ConnectionManager.getInstance(PhoneProcess.start())).activeDevice = device;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatePartnerModeActivity.class)
                .putExtra("extra_group_mode", mode);
        CreatePartnerModeActivity activity = Robolectric.buildActivity(CreatePartnerModeActivity.class, intent).setup().get();
        // Null if no fragment was added, and then the instanceof checks fail.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void stereoOpensPairing() {
        assertTrue(screenFor(BeatsDevice.GroupMode.STEREO) instanceof TwsPairingFragment);
    }

    @Test
    public void djOpensBreakGroup() {
        assertTrue(screenFor(BeatsDevice.GroupMode.DJ) instanceof BreakGroupFragment);
    }

    @Test
    public void noneOpensAddSource() {
        assertTrue(screenFor(BeatsDevice.GroupMode.NONE) instanceof AddSourceFragment);
    }
}
