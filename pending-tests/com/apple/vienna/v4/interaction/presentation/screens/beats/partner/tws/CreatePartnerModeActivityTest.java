package com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AddSourceFragment;
import unnamed.BreakGroupFragment;
import unnamed.TwsPairingFragment;

/** Pending: joins src/test/java once CreatePartnerModeActivity (tws) builds. The group mode picks the screen. */
@RunWith(RobolectricTestRunner.class)
public class CreatePartnerModeActivityTest {

    private static Fragment screenFor(BeatsDevice.GroupMode mode) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreatePartnerModeActivity.class)
                .putExtra("extra_group_mode", mode);
        CreatePartnerModeActivity activity = Robolectric.buildActivity(CreatePartnerModeActivity.class, intent).setup().get();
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
