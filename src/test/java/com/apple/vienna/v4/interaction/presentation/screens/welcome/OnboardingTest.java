package com.apple.vienna.v4.interaction.presentation.screens.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.interaction.presentation.screens.analytics.AnalyticsDataPermissionActivity;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.ConnectGuideActivityCompat;
import com.apple.vienna.v4.interaction.presentation.screens.legal.TermsAndConditionsActivity;

import java.time.Duration;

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
import unnamed.ProductTourGridFragment;
import unnamed.StateFlowViewModel;

/** Onboarding on the real app start: the welcome screen routes to the terms, then to the connect guide. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OnboardingTest {
    @After
    public void stopContainer() {
        GlobalContext.INSTANCE.stopKoin();
        AppContainer.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit();
    }

    @Test
    public void welcomeRoutesThroughTheTermsToTheConnectGuide() throws InterruptedException {
        SharedPreferences preferences = AppContainer.getInstance(PhoneProcess.start()).preferences;
        preferences.edit().putBoolean("key_privacy_policy_accepted", true).commit();

        // The welcome screen sends a user who has not agreed to the terms there.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent toTerms = shadowOf(welcome).getNextStartedActivity();
        assertEquals(TermsAndConditionsActivity.class.getName(), toTerms.getComponent().getClassName());

        // Agree works only once the text is shown (it fits, so no scroll is needed).
        TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class, toTerms).setup().get();
        Button agree = terms.findViewById(R.id.agreeButton);
        assertFalse(agree.isClickable());
        StateFlowViewModel viewModel = (StateFlowViewModel) terms.viewModel.getValue();
        for (int i = 0; i < 100 && viewModel.state.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(agree.isClickable());
        agree.performClick();
        assertTrue(preferences.getBoolean("key_terms_and_conditions_accepted", false));
        assertEquals(AnalyticsDataPermissionActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());

        // With the remaining steps seen, "Help me connect" opens the connect guide on its product grid.
        preferences.edit().putBoolean("key_automatically_send_analytics_data_displayed", true)
                .putBoolean("key_location_permission_displayed", true)
                .putBoolean("key_notifications_permission_displayed", true)
                .putBoolean("key_bluetooth_nearby_permission_displayed", true).commit();
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_help_connect).performClick();
        Intent toGuide = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ConnectGuideActivityCompat.class.getName(), toGuide.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(ConnectGuideActivityCompat.class, toGuide).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ProductTourGridFragment grid = (ProductTourGridFragment) ((ConnectGuideActivityCompat) guide).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView products = grid.requireView().findViewById(R.id.recycler_view);
        // The two bundled products, the footer and the spacer.
        assertEquals(4, products.getAdapter().getItemCount());
    }
}
