/*
 * Checks the refusal path of the analytics consent screen. One click on do-not-send stores the
 * choice and marks the screen as shown. It then starts the location permission step flagged as
 * onboarding and finishes this screen.
 */
package com.apple.vienna.v4.interaction.presentation.screens.analytics;

// Pending: moves to src/test/java/com/apple/vienna/v4/interaction/presentation/screens/analytics
// once OnboardingActivity's step screens build (see WelcomeActivityTest).

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.LocationPermissionMyBeatsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import unnamed.AppContainer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsDataPermissionActivityTest {
    @Test
    public void doNotSendStoresTheRefusalAndMovesOnToTheLocationStep() {
        // setup() takes the activity through create, start and resume, so its views and click
        // handlers exist before the click.
        AnalyticsDataPermissionActivity activity =
                Robolectric.buildActivity(AnalyticsDataPermissionActivity.class).setup().get();

        activity.findViewById(R.id.btn_do_not_send).performClick();

        AppContainer container = AppContainer.getInstance(activity);
        // Each preference is read with the opposite of its expected value as the default, so the
        // asserts pass only if the click wrote the value.
        assertFalse(container.preferences.getBoolean("key_automatically_send_analytics_data_accepted", true));
        assertTrue(container.preferences.getBoolean("key_automatically_send_analytics_data_displayed", false));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationPermissionMyBeatsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXTRA_FROM_ON_BOARDING", false));
        assertTrue(activity.isFinishing());
    }
}
