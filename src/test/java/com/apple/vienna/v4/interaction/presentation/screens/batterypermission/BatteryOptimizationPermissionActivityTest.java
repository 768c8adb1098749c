/*
 * Checks BatteryOptimizationPermissionActivity under Robolectric with a plain Application. After
 * setup() the title shows the battery optimization string, and the preference
 * key_battery_optimization_permission_displayed is already true, so just opening the screen
 * records that it was shown. Clicking the guide button must start the system screen for ignoring
 * battery optimization and finish the activity.
 */
package com.apple.vienna.v4.interaction.presentation.screens.batterypermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import com.apple.bnd.R;

import unnamed.AppContainer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatteryOptimizationPermissionActivityTest {
    @Test
    public void shownOnceItIsMarkedDisplayedAndNextOpensTheBatterySettings() {
        BatteryOptimizationPermissionActivity activity =
                Robolectric.buildActivity(BatteryOptimizationPermissionActivity.class).setup().get();

        assertEquals(activity.getString(R.string.battery_optimization_title),
                ((TextView) activity.findViewById(R.id.guide_title)).getText().toString());
        // Read through AppContainer's preferences with a default of false, so the assertion fails
        // if the flag was never written.
        assertTrue(AppContainer.getInstance(activity).preferences
                .getBoolean("key_battery_optimization_permission_displayed", false));

        activity.findViewById(R.id.guide_button).performClick();

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, started.getAction());
        assertTrue(activity.isFinishing());
    }
}
