/*
 * Robolectric checks of the web viewer screen. One clears the active network, so building the
 * activity must start the no-network screen and leave the viewer finishing. The other sets the
 * vienna.api.base system property to a local host, then checks the URL loaded for the register
 * page and the toolbar title. The property is global to the JVM, so the @After removes it after
 * every test.
 */
package com.apple.vienna.v4.interaction.presentation.screens.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.apple.vienna.v4.interaction.presentation.screens.network.NoNetworkAvailable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WebViewerActivityTest {

    @After
    public void clearHost() {
        System.clearProperty("vienna.api.base");
    }

    @Test
    public void withoutNetworkOpensTheNoNetworkCardAndCloses() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how this test presents a phone with no connection.
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);

        WebViewerActivity activity = Robolectric.buildActivity(WebViewerActivity.class).setup().get();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(NoNetworkAvailable.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registerPageAsksTheApiHostWithTheSerialNumberUnderItsTitle() {
        System.setProperty("vienna.api.base", "http://127.0.0.1:8765/");
        // The page goes in as the enum's ordinal and the serial number as a plain string extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewerActivity.class)
                .putExtra("webview_page_bundle_key", WebViewerActivity.WebPage.REGISTER.ordinal())
                .putExtra("serial_number_key", "SN42");

        WebViewerActivity activity = Robolectric.buildActivity(WebViewerActivity.class, intent).setup().get();

        assertEquals("http://127.0.0.1:8765/v3/links/register?sno=SN42",
                Shadows.shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("Register", activity.toolbar.getTitle().toString());
    }
}
