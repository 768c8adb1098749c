/*
 * Checks that the Bluetooth-settings failure card, running under Robolectric with a bare
 * Application, has a button that launches the system Bluetooth settings screen and then finishes
 * the card with RESULT_OK.
 */
package com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import com.apple.bnd.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoToBluetoothSettingsActivityTest {
    @Test
    public void openSettingsStartsBluetoothSettingsAndClosesTheCard() {
        // setup() drives the activity through create, start and resume, so the layout and the
        // button's click listener exist before the click.
        GoToBluetoothSettingsActivity activity = Robolectric.buildActivity(GoToBluetoothSettingsActivity.class).setup().get();

        activity.findViewById(R.id.go_to_bluetooth_settings_button).performClick();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        // getNextStartedActivity returns the intent the click recorded; if nothing was started it
        // is null and the next line fails.
        Intent started = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, started.getAction());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }
}
