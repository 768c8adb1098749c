/*
 * Robolectric tests of AppSettingsActivity that build it through create, start and resume with
 * setup() and then drive its views or its back dispatcher. One test checks that the licences row
 * starts LicensesActivity while the screen is resumed and starts nothing once it is paused; the
 * other checks that an enabled OnBackPressedDispatcher callback handles back and finishes the
 * activity.
 */
package com.apple.vienna.v4.interaction.presentation.screens.appsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.legal.LicensesActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSettingsActivityTest {
    @Test
    public void licencesRowOpensLicencesOnlyWhileTheScreenIsShown() {
        ActivityController<AppSettingsActivity> controller = Robolectric.buildActivity(AppSettingsActivity.class).setup();
        AppSettingsActivity activity = controller.get();

        activity.findViewById(R.id.row_licenses).performClick();
        // getNextStartedActivity removes the intent it returns, so the later null check sees only
        // what the second click starts.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LicensesActivity.class.getName(), started.getComponent().getClassName());

        // Pausing takes the activity out of the resumed state, and the second click must then
        // start nothing at all.
        controller.pause();
        activity.findViewById(R.id.row_licenses).performClick();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backFinishesTheScreenThroughItsCallback() {
        AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();

        // Checked first so that finishing is shown to come from a registered callback and not from
        // the dispatcher's fallback.
        assertTrue(activity.getOnBackPressedDispatcher().hasEnabledCallbacks());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
