/*
 * Tests the home screen's device card by connecting a BeatsDevice on the ConnectionManager2
 * singleton and building SettingsActivity, which holds BeatsCardFragment in
 * beatsFragmentContainer. The kitchen and openHome helpers set up the device and then the screen,
 * in that order: the device is connected and active before the activity is built. Tests then read
 * the card's views and fields directly, and idle or advance the main looper after any step that
 * posts work. One test changes the default locale and restores it in finally, because the locale
 * is process-wide and would otherwise carry into later tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.TextView;

import com.apple.beats.BeatsBase;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.components.BatteryLayout;
import com.apple.vienna.v4.interaction.presentation.components.SlidingStateLayout;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.PhoneProcess;

/** The home screen's device card shows the connected device's name and battery. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BeatsCardFragmentTest {
    @After
    public void stopContainer() {
        // Stopping Koin's global container lets the next test's PhoneProcess.start create its own.
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Builds the device most tests share: a B2P adapter at a fixed address, with product id 8 and
     * the name "Kitchen" that the card is checked for.
     */
    private static BeatsDevice kitchen() {
        BeatsDevice device = new BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.B2P);
        device.productId = 8;
        device.deviceName = "Kitchen";
        return device;
    }

    /** Connects the device and opens the home screen, as the connection does. */
    private static SettingsActivity openHome(ViennaApp app, BeatsDevice device) {
        // The device is marked connected and made active before the activity is built, so the
        // screen is created with the device already in place.
        device.setIsConnected(true);
        ((ConnectionManager2) ConnectionManager.getInstance(app)).setActiveDevice(device);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Fragment transactions are committed through posted work, so idling here makes the card
        // findable by the caller.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theCardShowsTheConnectedDevicesBattery() {
        ViennaApp app = (ViennaApp) PhoneProcess.start();
        BeatsDevice device = kitchen();
        // Level and charging are set before the screen opens, so the card shows them from its
        // first layout.
        device.batteryLevel = 42;
        device.batteryCharging = true;
        SettingsActivity activity = openHome(app, device);

        BeatsCardFragment card = (BeatsCardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.beatsFragmentContainer);
        assertEquals("Kitchen", ((TextView) card.getView().findViewById(R.id.deviceName)).getText().toString());
        BatteryLayout battery = card.batteryLayout;
        // Exactly one entry in the battery list means the card shows a single battery for this
        // device.
        assertEquals(1, battery.batteries.size());
        BatteryViewState shown = (BatteryViewState) battery.batteries.get(0);
        assertTrue(shown.visible);
        // The expected text is formatted from the same string resource with 42, so it matches
        // whatever locale the resources resolve to.
        String levelText = app.getString(R.string.battery_view_current_level, 42);
        assertEquals(levelText, ((TextView) battery.findViewById(shown.levelTextId)).getText().toString());
    }

    @Test
    public void aProductsOwnLayoutIsUsedInALocaleWithItsOwnDigits() {
        // The default locale belongs to the whole process, so it is saved here and put back in
        // finally even when an assertion fails.
        java.util.Locale before = java.util.Locale.getDefault();
        // Persian writes numbers in digits of its own, which is the case this test is named for.
        java.util.Locale.setDefault(new java.util.Locale("fa"));
        try {
            BeatsDevice device = kitchen();
            // With this product id the card is expected to inflate a layout of its own, which is
            // recognized by sharingFeaturesLayout being present.
            device.productId = 8218;
            SettingsActivity activity = openHome((ViennaApp) PhoneProcess.start(), device);
            BeatsCardFragment card = (BeatsCardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.beatsFragmentContainer);
            // fragment_beats_8218_full_screen, not the generic full screen
            assertTrue(card.getView().findViewById(R.id.sharingFeaturesLayout) != null);
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void theCardIsShownAgainOnceTheHomeIsBuiltAgain() {
        SettingsActivity activity = openHome((ViennaApp) PhoneProcess.start(), kitchen());
        // refreshContent rebuilds the home screen; after its posted work runs, the card's
        // container must be visible.
        activity.refreshContent();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.beatsFragmentContainer).getVisibility());
    }

    @Test
    public void aListeningModeTheDeviceReportsShowsOnTheCard() {
        ViennaApp app = (ViennaApp) PhoneProcess.start();
        BeatsDevice device = kitchen();
        // ANC is added to the feature list so the device supports the listening mode reported
        // below.
        device.getFeatureList().add(BeatsDevice.Feature.ANC);
        SettingsActivity activity = openHome(app, device);

        // A DeviceEventHandler on the same device delivers the listening-mode report the way a
        // device event would; the assertions show that mode 1 gives the ANC on title.
        new com.apple.vienna.v4.application.managers.DeviceEventHandler(app, device).onListeningModeChanged(1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        BeatsCardFragment card = (BeatsCardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.beatsFragmentContainer);
        // The device model and the card's slider title must both reflect the new mode.
        assertEquals(1, device.getListeningMode());
        assertEquals(app.getString(R.string.product_cards_anc_on_button), card.slidingStateLayout.stateTitle.getText().toString());
    }

    @Test
    public void theCardShowsTheConnectedDevicesHeartRateSensor() {
        ViennaApp app = (ViennaApp) PhoneProcess.start();
        BeatsDevice device = kitchen();
        // The heart-rate sensor feature, ANC in the main feature list and an inactive sensor state
        // together lead the card to show its heart-rate view.
        device.getFeatureList().add(BeatsDevice.Feature.HEART_RATE_SENSOR);
        device.getMainFeatureList().add(BeatsDevice.Feature.ANC);
        device.setHrsState(SealStatus.INACTIVE.getValue());
        SettingsActivity activity = openHome(app, device);

        BeatsCardFragment card = (BeatsCardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.beatsFragmentContainer);
        assertEquals(android.view.View.VISIBLE, card.heartRateView.getVisibility());
    }

    @Test
    public void theHeartRateWarningShowsOnACardWithoutTheListeningModeSlider() {
        ViennaApp app = (ViennaApp) PhoneProcess.start();
        SettingsActivity activity = openHome(app, kitchen());
        BeatsCardFragment card = (BeatsCardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.beatsFragmentContainer);
        // fragment_beats_full_screen has the warning text but no listening mode slider
        assertTrue(card.slidingStateLayout == null);

        // The warning is checked without idling, so showHeartRateWarning must show it at once;
        // only its hiding is delayed.
        card.showHeartRateWarning();
        assertEquals(android.view.View.VISIBLE, card.heartRateWarningText.getVisibility());
        assertEquals(app.getString(R.string.heart_rate_sensor_warning), card.heartRateWarningText.getText().toString());
        // two seconds later the warning hides and the heart rate view is enabled again
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(android.view.View.GONE, card.heartRateWarningText.getVisibility());
        assertTrue(card.heartRateView.isEnabled());
    }

    @Test
    public void aListeningModeTheDeviceCannotTakeIsRefusedWithItsWarning() {
        ViennaApp app = (ViennaApp) PhoneProcess.start();
        // A new device with only transparency and no ANC, so the slider has to refuse the ANC
        // state.
        BeatsDevice device = new BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.B2P);
        device.getFeatureList().add(BeatsDevice.Feature.TRANSPARENCY);
        device.setIsConnected(true);
        ((ConnectionManager2) ConnectionManager.getInstance(app)).setActiveDevice(device);
        // The slider is built on its own with no attribute set; from the assertions below, On sits
        // at progress 0, Off at 11 and Aware at 22.
        SlidingStateLayout slider = new SlidingStateLayout(app, null);
        slider.setSlidingStateList(Arrays.asList(
                new SlidingStateItem("On", R.drawable.ic_feature_anc_on, 1),
                new SlidingStateItem("Off", R.drawable.ic_feature_anc_off, 0),
                new SlidingStateItem("Aware", R.drawable.ic_feature_anc_aware, 2)));
        // The handler starts from state 1, Off in the list above, and reaches the slider through
        // its owner field.
        SeekBarChangeHandler seekBar = new SeekBarChangeHandler(1);
        seekBar.owner = slider;

        // From "Off" to "On": the device has no ANC, so the slider goes back with the ANC warning.
        seekBar.onStartTrackingTouch(slider.slidingBar);
        slider.slidingBar.setProgress(0);
        seekBar.onStopTrackingTouch(slider.slidingBar);
        // The refused move snaps the bar back to Off's position 11 and the title shows the ANC
        // warning.
        assertEquals(11, slider.slidingBar.getProgress());
        assertEquals(app.getString(R.string.listening_mode_warning_anc_both_buds_in_ear), slider.stateTitle.getText().toString());

        // From "Off" to "Aware": the device has transparency, so the state is taken.
        seekBar.onStartTrackingTouch(slider.slidingBar);
        slider.slidingBar.setProgress(22);
        seekBar.onStopTrackingTouch(slider.slidingBar);
        assertEquals(-1, slider.listeningMode);
        assertEquals("Aware", slider.stateTitle.getText().toString());

        // "Off" sits at 11 and "Aware" at 22: a release at 16 is nearer to "Off".
        seekBar.onStartTrackingTouch(slider.slidingBar);
        // 16 is 5 away from Off at 11 and 6 away from Aware at 22, so the release snaps to Off.
        slider.slidingBar.setProgress(16);
        seekBar.onStopTrackingTouch(slider.slidingBar);
        assertEquals("Off", slider.stateTitle.getText().toString());
    }
}
