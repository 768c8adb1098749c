/*
 * Follows the legal row from AppSettingsActivity into LegalActivity. It checks that the web view
 * shows the bundled terms_and_conditions.html asset unchanged and that the Up item finishes the
 * screen. The shadow WebView records the data of the last loadData call, which is Base64 here, so
 * the test decodes it and compares the result with the asset read as UTF-8.
 */
package com.apple.vienna.v4.interaction.presentation.screens.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.MenuItem;
import android.webkit.WebView;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegalActivityTest {
    @Test
    public void legalRowOpensTheLegalTextAndUpCloses() throws Exception {
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        settings.findViewById(R.id.row_legal).performClick();
        // The row's click must start LegalActivity, and that intent is reused to build the screen,
        // so any extras it carries reach LegalActivity.
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(LegalActivity.class.getName(), opened.getComponent().getClassName());

        LegalActivity legal = Robolectric.buildActivity(LegalActivity.class, opened).setup().get();
        // The text is read off the main thread and posted back.
        for (int i = 0; i < 50 && shadowOf((WebView) legal.findViewById(R.id.legalWebView)).getLastLoadData() == null; i++) {
            // Up to 50 rounds of a 20 ms sleep followed by a main looper idle, about one second in
            // all, give the background read time to finish and post its result.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String expected = new String(legal.getAssets().open("terms_and_conditions.html").readAllBytes(), StandardCharsets.UTF_8);
        String shown = shadowOf((WebView) legal.findViewById(R.id.legalWebView)).getLastLoadData().data;
        // Flag 0 is Base64.DEFAULT; the decoded bytes must equal the asset byte for byte once both
        // are read as UTF-8.
        assertEquals(expected, new String(Base64.decode(shown, 0), StandardCharsets.UTF_8));

        // A RoboMenuItem with android.R.id.home imitates a tap on the action bar's Up button,
        // which onOptionsItemSelected must handle and answer with true.
        MenuItem up = new RoboMenuItem(android.R.id.home);
        assertTrue(legal.onOptionsItemSelected(up));
        assertTrue(legal.isFinishing());
    }
}
