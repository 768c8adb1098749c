/*
 * Checks that opening the web viewer on the policy page with no active network sends the user to
 * the no-network card. The card must stay open until connectivity returns, and afterwards the same
 * intent must load the policy URL under the API base set in a system property. Robolectric's
 * ConnectivityManager shadow stands in for the network: the test clears the active network, later
 * puts the saved one back, and calls each registered NetworkCallback itself. Tear-down stops Koin
 * and clears the property so the next test starts from a fresh container and the default base.
 */
package com.apple.vienna.v4.interaction.presentation.screens.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.interaction.presentation.screens.web.WebViewerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import host.PhoneProcess;

@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NoNetworkAvailableTest {
    @After
    public void tearDown() {
        // Koin allows only one started global context, so stopping it here lets the next test's
        // PhoneProcess.start begin a new one; clearing the property keeps the local base from
        // leaking into other tests.
        GlobalContext.INSTANCE.stopKoin();
        System.clearProperty("vienna.api.base");
    }

    @Test
    public void cardClosesWhenTheNetworkIsBackAndThePageThenLoads() {
        Application app = PhoneProcess.start();
        // The property is set after the process starts, yet the final URL is built from it, so it
        // is read when the page loads.
        System.setProperty("vienna.api.base", "http://127.0.0.1:8765/");
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved before being cleared so the same info can be restored later to simulate the
        // network coming back.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        Intent privacy = new Intent(app, WebViewerActivity.class).putExtra("webview_page_bundle_key", WebViewerActivity.WebPage.POLICY.ordinal());

        WebViewerActivity page = Robolectric.buildActivity(WebViewerActivity.class, privacy).setup().get();
        Intent card = shadowOf(page).getNextStartedActivity();
        assertEquals(NoNetworkAvailable.class.getName(), card.getComponent().getClassName());
        ActivityController<NoNetworkAvailable> controller = Robolectric.buildActivity(NoNetworkAvailable.class, card).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isFinishing());

        // Restoring the info notifies no one by itself; the card only hears of it through the
        // callbacks, so the test calls each registered one.
        shadowOf(manager).setActiveNetworkInfo(connected);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(manager.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());

        // A new activity from the same intent, now online, is expected to load the policy path
        // under the stub base.
        WebViewerActivity again = Robolectric.buildActivity(WebViewerActivity.class, privacy).setup().get();
        assertEquals("http://127.0.0.1:8765/v3/links/privacy", shadowOf(again.webView).getLastLoadedUrl());
    }
}
