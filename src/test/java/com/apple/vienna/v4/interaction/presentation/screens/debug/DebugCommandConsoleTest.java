/*
 * Runs the whole app with a connected fake device and goes from the app settings drawer into
 * developer mode and then on to the command console. tearDown clears the app's preferences, the
 * active device and Koin, since all three outlive a single test.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.beats.BeatsBase;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.DebugModeActivity;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.DebugMenu;
import host.PhoneProcess;
import unnamed.AppContainer;
import unnamed.BeatsControllerImpl;
import unnamed.DebugFlags;

/** On the running app with the debug setting on: developer mode resets the connected device's cards, and its "Debug tools" open the command console, whose command reaches the fake device and whose log shows the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DebugCommandConsoleTest {
    @After
    public void tearDown() {
        // commit writes synchronously, so the card flag stored below is gone before the next test
        // starts.
        AppContainer.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit();
        ((ConnectionManager2) ConnectionManager.getInstance(RuntimeEnvironment.getApplication())).activeDevice = null;
        GlobalContext.INSTANCE.stopKoin();
    }


    @Test
    public void aCommandFromTheConsoleReachesTheFakeDeviceAndItsAnswerIsLogged() {
        Application app = PhoneProcess.start();
        BeatsDevice connected = new BeatsDevice("00:11:22:33:44:02", BeatsBase.AdapterType.BCD);
        connected.setDeviceName("Fake Beats");
        connected.controller = new BeatsControllerImpl(BeatsBase.AdapterType.BCD);
        connected.setIsConnected(true);
        ((ConnectionManager2) ConnectionManager.getInstance(app)).activeDevice = connected;

        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        NavigationView drawer = settings.findViewById(R.id.navigation_view);
        // performIdentifierAction returns true only when the item is found and its action runs, so
        // this assert also proves that the drawer has the develop mode item.
        assertTrue(drawer.getMenu().performIdentifierAction(R.id.develop_mode, 0));
        // The debug screen is built from the intent that the drawer action recorded.
        DebugModeActivity debug = Robolectric.buildActivity(DebugModeActivity.class, Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // resetting the cards of the connected device clears its card flags and opens its home screen
        AppContainer.getInstance(app).preferences.edit().putBoolean("key_mute_popup_card_" + connected.getProductId(), true).commit();
        DebugMenu.entry(debug, "Open educations cards with scroll").performClick();
        assertEquals(SettingsActivity.class.getName(), Shadows.shadowOf(debug).getNextStartedActivity().getComponent().getClassName());
        // The default is true, so a false here can only come from a value the reset stored, not
        // from a removed key.
        assertFalse(AppContainer.getInstance(app).preferences.getBoolean("key_mute_popup_card_" + connected.getProductId(), true));

        // the B2P mode entries set the connected device's sharing mode
        DebugMenu.entry(debug, "Stereo Mode B2p").performClick();
        // The sharing mode is not yet set right after the click, so the test waits until it reads
        // STEREO before asserting.
        host.FakeDevices.idleUntil(() -> connected.getSharingMode() == BeatsDevice.SharingMode.STEREO);
        assertEquals(BeatsDevice.SharingMode.STEREO, connected.getSharingMode());

        DebugMenu.entry(debug, "Acme DEBUG").performClick();
        Intent opened = Shadows.shadowOf(debug).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<DebugActivity> consoleScreen = Robolectric.buildActivity(DebugActivity.class, opened).setup();
        DebugActivity console = consoleScreen.get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The "Send command" title shows that the console opened in its command mode.
        assertEquals("Send command", ((TextView) console.findViewById(R.id.action_title)).getText().toString());
        ((EditText) console.findViewById(R.id.commandInput)).setText("1a");
        ((EditText) console.findViewById(R.id.payloadInput)).setText("0102");
        console.findViewById(R.id.sendCommandButton).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        RecyclerView log = console.findViewById(R.id.commandRecyclerView);
        log.measure(0, 0);
        log.layout(0, 0, 1080, 1920);
        // Each sent command adds one log row, so a single send gives a count of 1.
        assertEquals(1, log.getAdapter().getItemCount());
        View row = log.getChildAt(0);
        // The log pads the command to four hex digits ("1a" becomes "001a") and splits the payload
        // into bytes ("0102" becomes "01 02"); the response text is whatever the fake device
        // answered.
        assertEquals("001a", ((TextView) row.findViewById(R.id.commandValue)).getText().toString());
        assertEquals("01 02", ((TextView) row.findViewById(R.id.payloadValue)).getText().toString());
        assertEquals("Fake device", ((TextView) row.findViewById(R.id.responseTextValue)).getText().toString());
        // The empty view is hidden once the log has a row.
        assertEquals(View.GONE, console.findViewById(R.id.emptyView).getVisibility());
        // the inputs are emptied for the next command
        assertEquals("", ((EditText) console.findViewById(R.id.commandInput)).getText().toString());

        // a recreated console, whose restored command fragment is replaced, shows the two firmware entries once
        DebugActivity turned = consoleScreen.recreate().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((Toolbar) turned.findViewById(R.id.toolbar)).getMenu().size());
    }
}
