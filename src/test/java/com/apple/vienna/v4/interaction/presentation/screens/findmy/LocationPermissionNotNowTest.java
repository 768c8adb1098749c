/*
 * Checks both outcomes of tapping Not now on LocationPermissionMyBeatsActivity. When the screen is
 * started with EXTRA_FROM_ON_BOARDING, the tap records key_location_permission_displayed in the
 * app's preferences, starts AllowNotificationsActivity and finishes. When it is started without
 * that extra, the tap only finishes the screen: nothing is recorded and nothing is started. The
 * preferences are shared process-wide through AppContainer, so they are cleared between the two
 * halves and again after the test.
 */
package com.apple.vienna.v4.interaction.presentation.screens.findmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.interaction.presentation.screens.notificationpermission.AllowNotificationsActivity;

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
import unnamed.AppContainer;

/** "Not now" on the location permission screen (PermissionSettingsClickListener, kind 1). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LocationPermissionNotNowTest {
    @After
    public void stopContainer() {
        GlobalContext.INSTANCE.stopKoin();
        // commit() writes synchronously, so the preferences are already empty when the next test
        // starts.
        AppContainer.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit();
    }

    @Test
    public void notNowMovesOnboardingOnButOnlyClosesTheScreenElsewhere() {
        // The app is started first so that AppContainer hands out the same preferences object that
        // is read throughout the test.
        SharedPreferences preferences = AppContainer.getInstance(PhoneProcess.start()).preferences;

        Intent fromOnboarding = new Intent(RuntimeEnvironment.getApplication(), LocationPermissionMyBeatsActivity.class)
                .putExtra(LocationPermissionMyBeatsActivity.EXTRA_FROM_ON_BOARDING, true);
        LocationPermissionMyBeatsActivity onboarding = Robolectric.buildActivity(LocationPermissionMyBeatsActivity.class, fromOnboarding).setup().get();
        onboarding.findViewById(R.id.btn_not_now).performClick();
        // Idles the main looper so that any work the click posted has run before the preference
        // and the started activity are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preferences.getBoolean("key_location_permission_displayed", false));
        Intent next = shadowOf(onboarding).getNextStartedActivity();
        // The next screen may be started through the activity or through the application context,
        // so the application's shadow is checked when the activity's shadow has none.
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AllowNotificationsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(onboarding.isFinishing());

        // Clears the flag written by the first half, so the check below sees only what the second
        // tap does.
        preferences.edit().clear().commit();
        // Built without extras, which is the path where the screen was not opened from onboarding.
        LocationPermissionMyBeatsActivity fromFindMy = Robolectric.buildActivity(LocationPermissionMyBeatsActivity.class).setup().get();
        fromFindMy.findViewById(R.id.btn_not_now).performClick();
        assertTrue(fromFindMy.isFinishing());
        assertFalse(preferences.getBoolean("key_location_permission_displayed", false));
        assertNull(shadowOf(fromFindMy).getNextStartedActivity());
    }
}
