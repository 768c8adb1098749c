/*
 * Checks the seal test intro on its own, under a plain Application so the app's own startup never
 * runs. The intro must show the sound-start title. A result delivered through its sound-start
 * launcher must finish the intro with the same result code and completed flag.
 */
package com.apple.vienna.v4.interaction.presentation.screens.sealtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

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
public class SealTestBeginningActivityTest {
    @Test
    public void showsTheSoundStartTitleAndPassesTheTestsResultBack() {
        SealTestBeginningActivity activity = Robolectric.buildActivity(SealTestBeginningActivity.class).setup().get();
        assertEquals(activity.getString(R.string.seal_test_title_sound_start),
                ((TextView) activity.findViewById(R.id.sealTestTitle)).getText().toString());

        // The test screen's answer through the sound-start launcher closes the intro with the same result.
        activity.SealTestSoundStartActivityLauncher.launch(new Intent(activity, Activity.class));
        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent started = shadow.getNextStartedActivityForResult().intent;
        // The intro is still open before the result arrives, so the finishing seen afterwards
        // comes from the result.
        assertFalse(activity.isFinishing());
        Intent data = new Intent().putExtra("EXTRA_IS_SEAL_TEST_COMPLETED", true);
        shadow.receiveResult(started, Activity.RESULT_OK, data);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("EXTRA_IS_SEAL_TEST_COMPLETED", false));
    }
}
