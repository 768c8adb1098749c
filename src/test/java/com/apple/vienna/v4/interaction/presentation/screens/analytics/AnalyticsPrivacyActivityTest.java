/*
 * Checks the analytics privacy screen's footer and close button. The footer text holds exactly one
 * clickable span, whose click starts a view intent for a browser. The close button finishes the
 * activity.
 */
package com.apple.vienna.v4.interaction.presentation.screens.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.apple.bnd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsPrivacyActivityTest {
    @Test
    public void footerAddressIsTheLinkAndCloseFinishes() {
        AnalyticsPrivacyActivity activity = Robolectric.buildActivity(AnalyticsPrivacyActivity.class).setup().get();
        TextView footer = activity.findViewById(R.id.analytics_text);
        Spanned text = (Spanned) footer.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // The span covers the address as displayed, without a scheme, while the intent started
        // below has https in front of it.
        String linked = text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString();
        assertEquals("privacy.example.org/analytics", linked);

        links[0].onClick(footer);
        // getNextStartedActivity takes the intent the span's click started, which Robolectric
        // records instead of launching.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://privacy.example.org/analytics", browser.getDataString());

        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
