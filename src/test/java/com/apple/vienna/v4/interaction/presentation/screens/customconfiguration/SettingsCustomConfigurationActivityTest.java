/*
 * Drives the custom configuration screen against a fake connected device and checks that each
 * choice is written to the device's fields and shown again when the screen or the home settings
 * list is reopened. The screen takes different layouts depending on the CustomConfigKind extra.
 * Each test starts Koin with the default modules and installs the device as the connection
 * manager's active device; tearDown stops Koin and clears that device, so neither carries into the
 * next test. Many steps idle the main looper so that work posted to it runs before the assertions
 * read the device or the views.
 */
package com.apple.vienna.v4.interaction.presentation.screens.customconfiguration;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.apple.beats.BeatsBase;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

import org.junit.After;
import org.junit.Test;
import android.widget.Switch;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import kotlin.Unit;
import unnamed.BeatsControllerImpl;
import unnamed.BudSide;
import unnamed.CustomConfigKind;
import unnamed.DefaultModules;
import unnamed.FeatureItem;
import unnamed.FeatureKind;
import unnamed.FeatureListAdapter;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsCustomConfigurationActivityTest {
    @After
    public void tearDown() {
        // Koin has to be stopped here because connectDevice starts it in every test, and Koin
        // refuses a second start while one is running.
        GlobalContext.INSTANCE.stopKoin();
        ((ConnectionManager2) ConnectionManager.getInstance(RuntimeEnvironment.getApplication())).activeDevice = null;
    }

    /**
     * Builds the shared fixture: Koin with the application context and the default module list,
     * then a connected device with its own controller of the same adapter type, set as the active
     * device the screens read. The device is returned so a test can preset its fields and check
     * what the screen wrote.
     */
    private BeatsDevice connectDevice(Application app) {
        DefaultContextExtKt.startKoin(koin -> {
            KoinExtKt.androidContext(koin, app);
            koin.modules(DefaultModules.LIST);
            // The Kotlin lambda must return Unit, and Java code supplies it as Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        BeatsDevice device = new BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD);
        device.controller = new BeatsControllerImpl(BeatsBase.AdapterType.BCD);
        device.setIsConnected(true);
        ((ConnectionManager2) ConnectionManager.getInstance(app)).activeDevice = device;
        return device;
    }

    /**
     * Opens the screen in the given mode with a title and the left bud as side. The extra keys are
     * plain strings that must match the ones the activity reads, or the screen opens without them.
     */
    private SettingsCustomConfigurationActivity open(Application app, CustomConfigKind kind) {
        Intent intent = new Intent(app, SettingsCustomConfigurationActivity.class);
        intent.putExtra("CustomConfigurationConfig", kind);
        intent.putExtra("CustomConfigurationTitle", "Controls");
        intent.putExtra("CustomConfigurationBudSide", BudSide.LEFT);
        return Robolectric.buildActivity(SettingsCustomConfigurationActivity.class, intent).setup().get();
    }

    @Test
    public void microphoneScreenSendsTheChosenSideToTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        BeatsDevice device = connectDevice(app);
        SettingsCustomConfigurationActivity activity = open(app, CustomConfigKind.MICROPHONE);
        // On the fresh device, the automatic option is the one marked before any click.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.automaticallyIconMicrophone).getVisibility());

        activity.findViewById(R.id.rightButtonMicrophone).performClick();

        // Choosing right writes 1 to the device and moves the mark. The automatic icon becomes
        // INVISIBLE rather than GONE, so it keeps its place in the layout.
        assertEquals(1, device.getMicrophoneMode());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rightIconMicrophone).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.automaticallyIconMicrophone).getVisibility());
        // The home screen's row reads the same code.
        device.setDeviceName("Kitchen");
        // A name and the microphone feature are set so that the home list has a microphone row to
        // read. Mode 1 appears in that row as "Always right".
        device.setFeatureList(new java.util.ArrayList<>(java.util.Arrays.asList(BeatsDevice.Feature.MICROPHONE)));
        assertEquals("Always right", homeRowEntry(FeatureKind.MICROPHONE, 0));
    }

    /** The text of entry n of the home screen's row of kind, for the connected device. */
    private static String homeRowEntry(FeatureKind kind, int n) {
        // A fresh home screen is built on each call, so the row reflects the device's state at
        // that moment.
        SettingsActivity home = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Idling lets the list's adapter bind its rows before they are looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.settingsRecyclerView);
        // row counts up through the adapter's items to the first one of the wanted kind. If no
        // item matches, get runs past the end and throws, which fails the test.
        int row = 0;
        while (((FeatureItem) ((FeatureListAdapter) list.getAdapter()).items.get(row)).kind != kind) row++;
        // The holder lookup only finds rows that are bound on screen, so a row lying beyond the
        // laid-out area would give null here.
        android.view.ViewGroup entries = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.settings_item_container);
        // n indexes the child views inside the row's container, so entry 0 is the row's first
        // text.
        return ((TextView) entries.getChildAt(n)).getText().toString();
    }

    @Test
    public void noiseControlRotationKeepsAtLeastTwoModes() {
        Application app = RuntimeEnvironment.getApplication();
        BeatsDevice device = connectDevice(app);
        // Rotation 7 holds all three listening modes, the code the test expects back at the end.
        device.listeningModeRotation = 7;
        SettingsCustomConfigurationActivity activity = open(app, CustomConfigKind.BUTTON_MODE_NOISE_CONTROL);

        // off leaves the rotation: noise cancelling and transparency are left (code 6)
        activity.findViewById(R.id.off).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, device.getListeningModeRotation());
        // The off mark hides while the on mark stays, matching a rotation of two modes.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.offImgSelect).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.onImgSelect).getVisibility());

        // with two modes left, neither can go
        activity.findViewById(R.id.on).performClick();
        // The code stays 6, which shows the click on on was refused rather than leaving a single
        // mode.
        assertEquals(6, device.getListeningModeRotation());

        // off comes back: all three again (code 7)
        activity.findViewById(R.id.off).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Putting off back restores 7, the starting code.
        assertEquals(7, device.getListeningModeRotation());
    }

    @Test
    public void volumeControlSwitchMovesPressAndHoldToTheVolumeAndShowsWhenReopened() {
        Application app = RuntimeEnvironment.getApplication();
        BeatsDevice device = connectDevice(app);
        // Neither bud holds a volume code (3 or 2), so the screen opens with its volume switch off
        // and the left bud reading "Noise control".
        device.buttonModeLeft = 5;
        device.buttonModeRight = 1;
        device.setDeviceName("Kitchen");
        // The advanced button-mode feature gives the home list the row whose first entry opens
        // this screen.
        device.setFeatureList(new java.util.ArrayList<>(java.util.Arrays.asList(BeatsDevice.Feature.BUTTON_MODE_ADVANCED)));
        // The home screen's noise control and volume row opens the screen.
        SettingsActivity home = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.settingsRecyclerView);
        int row = 0;
        while (((FeatureItem) ((FeatureListAdapter) list.getAdapter()).items.get(row)).kind != FeatureKind.BUTTON_MODE_ADVANCED) row++;
        android.view.ViewGroup entries = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.settings_item_container);
        // The click only records an intent. The screen is then built from that intent, so it
        // receives exactly the extras the home row sent.
        entries.getChildAt(0).performClick();
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        SettingsCustomConfigurationActivity activity = Robolectric.buildActivity(SettingsCustomConfigurationActivity.class, opened).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Switch volume = activity.findViewById(R.id.configControlSwitch);
        assertFalse(volume.isChecked());
        assertEquals("Noise control", ((TextView) activity.findViewById(R.id.leftBudControlValue)).getText().toString());

        // performClick on a Switch toggles it, so this turns volume control on.
        volume.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Press and hold now sets the volume: the left bud down (3), the right up (2).
        assertEquals(3, device.getButtonModeLeft());
        assertEquals(2, device.getButtonModeRight());

        // A new screen reads the device again, so the checked switch and "Volume up" for the right
        // bud come from the stored codes 3 and 2, not from the old screen's state.
        SettingsCustomConfigurationActivity reopened = open(app, CustomConfigKind.BUTTON_MODE_ADVANCED);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((Switch) reopened.findViewById(R.id.configControlSwitch)).isChecked());
        assertEquals("Volume up", ((TextView) reopened.findViewById(R.id.rightBudControlValue)).getText().toString());
        // A bud's row opens that bud's volume configuration.
        reopened.findViewById(R.id.rightBudControl).performClick();
        Intent next = Shadows.shadowOf(reopened).getNextStartedActivity();
        // The right bud's row starts the volume-control kind with the right side, the extras the
        // next screen is opened with.
        assertEquals(CustomConfigKind.BUTTON_MODE_VOLUME_CONTROL, next.getSerializableExtra("CustomConfigurationConfig"));
        assertEquals(BudSide.RIGHT, next.getSerializableExtra("CustomConfigurationBudSide"));
    }

    @Test
    public void budRowOpensTheVolumeConfigurationAndTheChoiceReachesTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        BeatsDevice device = connectDevice(app);
        // Volume control on: the left bud turns the volume down (3), the right up (2).
        device.buttonModeLeft = 3;
        device.buttonModeRight = 2;
        // Both buds hold volume codes, so the advanced screen treats volume control as on and the
        // left bud's row leads to the volume configuration.
        SettingsCustomConfigurationActivity advanced = open(app, CustomConfigKind.BUTTON_MODE_ADVANCED);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        advanced.findViewById(R.id.leftBudControl).performClick();
        Intent next = Shadows.shadowOf(advanced).getNextStartedActivity();
        SettingsCustomConfigurationActivity volume = Robolectric.buildActivity(SettingsCustomConfigurationActivity.class, next).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The left bud's current code 3 shows as the volume-down choice.
        assertEquals(View.VISIBLE, volume.findViewById(R.id.volumeDownButtonIcon).getVisibility());

        volume.findViewById(R.id.volumeUpButton).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Choosing volume up for the left bud swaps both codes: the left goes from 3 to 2 and the
        // right from 2 to 3, so the right bud takes the direction the left gave up.
        assertEquals(2, device.getButtonModeLeft());
        assertEquals(3, device.getButtonModeRight());
        assertEquals(View.VISIBLE, volume.findViewById(R.id.volumeUpButtonIcon).getVisibility());
        // Only one of the two icons is marked after the change.
        assertEquals(View.INVISIBLE, volume.findViewById(R.id.volumeDownButtonIcon).getVisibility());
    }

    @Test
    public void endCallScreenSendsTheChosenPressToTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        BeatsDevice device = connectDevice(app);
        // The intent is built by hand because this kind takes a call control type extra rather
        // than a bud side.
        Intent intent = new Intent(app, SettingsCustomConfigurationActivity.class);
        intent.putExtra("CustomConfigurationConfig", CustomConfigKind.CALL_CONTROLS);
        intent.putExtra("CustomConfigurationTitle", "End call");
        intent.putExtra("CALL_CONTROL_ITEM_TYPE_VALUE_KEY", 2);
        SettingsCustomConfigurationActivity activity = Robolectric.buildActivity(SettingsCustomConfigurationActivity.class, intent).setup().get();

        activity.findViewById(R.id.option2).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The second option writes 1 and the first later writes 0, so in this case option n maps
        // to end-call code n minus 1.
        assertEquals(1, device.getEndCallControl());
        device.setDeviceName("Kitchen");
        device.setFeatureList(new java.util.ArrayList<>(java.util.Arrays.asList(BeatsDevice.Feature.END_CALL_CONTROL)));
        // Entry 1 of the call controls row joins the "End call" label and "Press twice" for code
        // 1, with two spaces between them.
        assertEquals("End call  Press twice", homeRowEntry(FeatureKind.CALL_CONTROLS, 1));
        activity.findViewById(R.id.option1).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, device.getEndCallControl());
    }

    @Test
    public void buttonModeScreenSetsTheChosenBudsPressAndHold() {
        Application app = RuntimeEnvironment.getApplication();
        BeatsDevice device = connectDevice(app);
        // Both buds start at noise control (5), so a change to one bud shows against the other.
        device.buttonModeLeft = 5;
        device.buttonModeRight = 5;
        Intent intent = new Intent(app, SettingsCustomConfigurationActivity.class);
        intent.putExtra("CustomConfigurationConfig", CustomConfigKind.BUTTON_MODE);
        intent.putExtra("CustomConfigurationTitle", "Right");
        // OPTION 1 picks the right bud here; the later asserts show that only buttonModeRight
        // changes.
        intent.putExtra("OPTION", 1);
        SettingsCustomConfigurationActivity activity = Robolectric.buildActivity(SettingsCustomConfigurationActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = activity.findViewById(R.id.button_configuration_options);
        // Measuring and laying out at a phone-sized frame makes the RecyclerView create holders.
        // Without this step, findViewHolderForAdapterPosition finds none and returns null.
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);

        // Position 1 is the voice assistant option, and its label is checked before the click.
        View voiceAssistant = options.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Voice assistant", ((TextView) voiceAssistant.findViewById(R.id.optionLabel)).getText().toString());
        voiceAssistant.findViewById(R.id.optionButton).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, device.getButtonModeLeft());
        // The voice assistant option writes 1 to the right bud and leaves the left at 5.
        assertEquals(1, device.getButtonModeRight());

        // Opened again, the screen marks the bud's new mode.
        SettingsCustomConfigurationActivity reopened = Robolectric.buildActivity(SettingsCustomConfigurationActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView again = reopened.findViewById(R.id.button_configuration_options);
        again.measure(0, 0);
        again.layout(0, 0, 1080, 1920);
        // After reopening, position 1 carries the mark and position 0 does not, both read from the
        // stored code 1.
        assertEquals(View.VISIBLE, again.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.optionIcon).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.optionIcon).getVisibility());
    }

    @Test
    public void pressAndHoldScreenShowsTheVoiceAssistantChoiceWhenReopened() {
        Application app = RuntimeEnvironment.getApplication();
        BeatsDevice device = connectDevice(app);
        // open passes BudSide.LEFT, so only the left bud's code is preset and checked.
        device.buttonModeLeft = 5;
        open(app, CustomConfigKind.BUTTON_MODE_ASSISTANT_ANC).findViewById(R.id.voiceAssistantControl).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The voice assistant control writes 1 to the left bud.
        assertEquals(1, device.getButtonModeLeft());

        SettingsCustomConfigurationActivity reopened = open(app, CustomConfigKind.BUTTON_MODE_ASSISTANT_ANC);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The rebuilt screen marks siriControlImgSelect from the stored code and unmarks the noise
        // control choice.
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.siriControlImgSelect).getVisibility());
        assertEquals(View.INVISIBLE, reopened.findViewById(R.id.noiseControlImgSelect).getVisibility());
    }

    @Test
    public void budRowOpensNoiseControlAndTheVoiceAssistantChoiceShowsWhenReopened() {
        Application app = RuntimeEnvironment.getApplication();
        BeatsDevice device = connectDevice(app);
        // Press and hold is noise control (5) on both buds: volume control is off.
        device.buttonModeLeft = 5;
        device.buttonModeRight = 5;
        SettingsCustomConfigurationActivity advanced = open(app, CustomConfigKind.BUTTON_MODE_ADVANCED);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Without volume codes, the left bud's row starts the noise-control kind instead of the
        // volume one.
        advanced.findViewById(R.id.leftBudControl).performClick();
        Intent next = Shadows.shadowOf(advanced).getNextStartedActivity();
        assertEquals(CustomConfigKind.BUTTON_MODE_NOISE_CONTROL, next.getSerializableExtra("CustomConfigurationConfig"));
        SettingsCustomConfigurationActivity noise = Robolectric.buildActivity(SettingsCustomConfigurationActivity.class, next).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The left bud holds 5, so noise control is marked first.
        assertEquals(View.VISIBLE, noise.findViewById(R.id.noiseControlImgSelect).getVisibility());
        assertEquals(View.INVISIBLE, noise.findViewById(R.id.siriControlImgSelect).getVisibility());

        noise.findViewById(R.id.voiceAssistantControl).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Only the left code changes, because the intent came from the left bud's row.
        assertEquals(1, device.getButtonModeLeft());
        assertEquals(5, device.getButtonModeRight());
        assertEquals(View.VISIBLE, noise.findViewById(R.id.siriControlImgSelect).getVisibility());
        // ancControl is still clickable after the switch, so noise control can be picked again on
        // the same screen.
        assertTrue(noise.findViewById(R.id.ancControl).isClickable());

        // Rebuilding from the same intent reads the device anew rather than reusing the screen's
        // state.
        SettingsCustomConfigurationActivity reopened = Robolectric.buildActivity(SettingsCustomConfigurationActivity.class, next).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.siriControlImgSelect).getVisibility());
        assertEquals(View.INVISIBLE, reopened.findViewById(R.id.noiseControlImgSelect).getVisibility());
    }
}
