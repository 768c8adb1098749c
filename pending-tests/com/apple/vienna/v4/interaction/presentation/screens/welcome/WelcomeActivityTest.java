package com.apple.vienna.v4.interaction.presentation.screens.welcome;

// Pending: moves to src/test/java/com/apple/vienna/v4/interaction/presentation/screens/welcome
// once WelcomeActivity and the onboarding screens build (they wait for the start cycle:
// ConnectionManager2, ViewModelActivity/BaseRemoteServiceActivity, SettingsActivity,
// LimitedFunctionalityActivity, UiActionTask(Adapter), AdapterHelper, DispatchTask...).

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.apple.vienna.v4.interaction.presentation.screens.legal.PrivacyPolicyActivity;
import com.apple.vienna.v4.interaction.presentation.screens.migration.MigrationMessageActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private WelcomeActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    @Test
    public void aFreshInstallStartsOnboardingAtThePrivacyPolicy() {
        WelcomeActivity welcome = launch();

        Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void leftoverBondDataShowsTheMigrationNoticeFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(new File(app.getFilesDir(), "bond_devices.dat").createNewFile());

        WelcomeActivity welcome = launch();

        Intent next = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(MigrationMessageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
