package com.apple.vienna.v4.interaction.presentation.screens.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.analytics.AnalyticsDataPermissionActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.AppContainer;
import unnamed.StateFlowViewModel;

@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsActivityTest {
    @Test
    public void agreeWorksOnceTheTextIsShownAndOpensTheAnalyticsStep() throws InterruptedException {
        TermsAndConditionsActivity activity = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();
        Button agree = activity.findViewById(R.id.agreeButton);
        assertFalse(agree.isClickable());

        // The terms text is read off the main thread, then shown; a text that fits needs no scroll.
        StateFlowViewModel viewModel = (StateFlowViewModel) activity.viewModel.getValue();
        for (int i = 0; i < 100 && viewModel.state.getValue() == null; i++) {
            Thread.sleep(20);
        }
        assertTrue(((String) viewModel.state.getValue()).contains("Terms"));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(agree.isClickable());

        agree.performClick();
        assertTrue(AppContainer.getInstance(activity).preferences.getBoolean("key_terms_and_conditions_accepted", false));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AnalyticsDataPermissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
