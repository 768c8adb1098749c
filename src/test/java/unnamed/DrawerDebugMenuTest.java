/*
 * Starts the container by hand with the application context and DefaultModules.LIST. It then
 * builds the settings screen, fires the drawer's develop-mode item and follows the recorded intent
 * into DebugModeActivity. Robolectric records started activities instead of launching them, so
 * each screen is built from the intent the previous one recorded. Debug menu rows are found by
 * their label through DebugMenu.entry and clicked. Each click is checked against the next started
 * activity, the stored preference or the row's checkbox.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.DebugModeActivity;
import com.apple.vienna.v4.interaction.presentation.screens.localizationcheck.FakeDeviceActivity;
import com.google.android.material.navigation.NavigationView;

import host.DebugMenu;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import kotlin.Unit;

/** From a screen's drawer, "Develop mode" opens the debug menu, whose "Fake Device" entry opens the fake device screens. */
@RunWith(RobolectricTestRunner.class)
public class DrawerDebugMenuTest {
    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }


    @Test
    public void developModeLeadsToTheFakeDeviceScreensAndPersistFlipsTheFlag() {
        Application app = RuntimeEnvironment.getApplication();
        // The test starts the container itself and tearDown stops it. The lambda returns
        // Unit.INSTANCE because Java is supplying a Kotlin function type.
        DefaultContextExtKt.startKoin(koin -> {
            KoinExtKt.androidContext(koin, app);
            koin.modules(DefaultModules.LIST);
            return Unit.INSTANCE;
        });
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        NavigationView drawer = settings.findViewById(R.id.navigation_view);
        // performIdentifierAction returns true only if the menu holds a visible item with this id,
        // so this also checks that the drawer has the develop-mode entry.
        assertTrue(drawer.getMenu().performIdentifierAction(R.id.develop_mode, 0));
        Intent opened = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(DebugModeActivity.class.getName(), opened.getComponent().getClassName());
        // Develop mode leaves the screen it was opened from running.
        assertTrue(!settings.isFinishing());

        DebugModeActivity debug = Robolectric.buildActivity(DebugModeActivity.class, opened).setup().get();
        // Idling the main looper lets work posted during setup run before the menu rows are looked
        // up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DebugMenu.entry(debug, "Fake Device").performClick();
        assertEquals(FakeDeviceActivity.class.getName(), Shadows.shadowOf(debug).getNextStartedActivity().getComponent().getClassName());

        // with no device connected, the entries that act on one are greyed out and do nothing
        View console = DebugMenu.entry(debug, "Acme DEBUG");
        assertFalse(console.isEnabled());
        console.performClick();
        // Null means the disabled row's click started no activity.
        assertNull(Shadows.shadowOf(debug).getNextStartedActivity());

        DebugMenu.entry(debug, "Persist Fake Device").performClick();
        // No looper idling comes between the click and this read, so the flag has to be written
        // during the click itself.
        assertTrue(AppContainer.getInstance(app).preferences.getBoolean("key_debug_persist_fake_device", false));
        // the row shows the stored flag
        assertTrue(((CheckBox) DebugMenu.entry(debug, "Persist Fake Device").findViewById(R.id.debug_option_check)).isChecked());

        // Check App Update flips the flag the app-update check reads, and its row shows it
        DebugMenu.entry(debug, "Check App Update").performClick();
        assertTrue(EnumEntriesFactory.hasAppUpdate(app));
        assertTrue(((CheckBox) DebugMenu.entry(debug, "Check App Update").findViewById(R.id.debug_option_check)).isChecked());
    }
}
