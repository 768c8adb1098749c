/*
 * Opens HeartRateLearnMoreActivity under a plain Application and checks three things: its action
 * bar is shown, it is not finishing at first, and tapping its button finishes it.
 */
package com.apple.vienna.v4.interaction.presentation.screens.heartratelearnmore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.apple.bnd.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeartRateLearnMoreActivityTest {
    @Test
    public void theButtonClosesTheInfoPage() {
        HeartRateLearnMoreActivity activity = Robolectric.buildActivity(HeartRateLearnMoreActivity.class).setup().get();
        assertTrue(activity.getSupportActionBar().isShowing());
        assertFalse(activity.isFinishing());

        // The click alone must finish the screen, because the looper is not idled between the
        // click and the check.
        activity.findViewById(R.id.button).performClick();

        assertTrue(activity.isFinishing());
    }
}
