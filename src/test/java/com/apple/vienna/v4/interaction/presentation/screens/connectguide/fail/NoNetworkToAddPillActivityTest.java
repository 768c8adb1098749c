/*
 * Tests the no-network card in three cases: it stays open while the active network's capabilities
 * lack internet, it finishes once a resume sees internet-capable capabilities, and its close
 * button finishes it. Both tests replace the shadow ConnectivityManager's capabilities for the
 * active network before building the activity, so the card reads the offline state from its first
 * setup.
 */
package com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.apple.bnd.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoNetworkToAddPillActivityTest {
    @Test
    public void cardStaysWhileOfflineAndClosesWhenTheNetworkIsBack() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A freshly made capabilities object carries no capabilities, and the card treats that as
        // offline.
        NetworkCapabilities offline = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), offline);

        ActivityController<NoNetworkToAddPillActivity> controller = Robolectric.buildActivity(NoNetworkToAddPillActivity.class).setup();
        assertFalse(controller.get().isFinishing());

        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), online);
        // The pause and resume give the card a pass over the changed capabilities; the assertion
        // shows it finishes on that pass and not before.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void closeButtonClosesTheCardWhileItIsShown() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is offline again here, so the card is still showing when the button is
        // clicked and the finish can only come from the button.
        Shadows.shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        NoNetworkToAddPillActivity activity = Robolectric.buildActivity(NoNetworkToAddPillActivity.class).setup().get();

        activity.findViewById(R.id.close_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
