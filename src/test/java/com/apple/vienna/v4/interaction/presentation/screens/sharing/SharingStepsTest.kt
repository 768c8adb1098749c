/*
 * Tests the steps of CreateSharingModeActivity on the real ViennaApp, started lazily through
 * PhoneProcess.start(). The tests use a SingleDevice built on one shared BeatsControllerImpl, so a
 * test can raise device events through controller.eventHandler. open() builds that device, marks
 * it CONNECTED in a chosen current mode, makes it active, starts the screen with extra_group_mode
 * and drains the looper; step() returns the fragment the screen is showing. The later tests go
 * through the SettingsActivity home instead and find feature rows by their DeviceFeatureInfo tags
 * with views(); some use host.FakeDevices to connect a device and wait for it. tearDown clears the
 * active device and stops Koin.
 */
package com.apple.vienna.v4.interaction.presentation.screens.sharing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.apple.beats.BeatsBase
import com.apple.bnd.R
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.application.managers.SingleDevice
import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.CreateSharingModeActivity
import host.PhoneProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import unnamed.AppFlags
import unnamed.BeatsControllerImpl
import unnamed.ConnectionState
import unnamed.GrabSpeakerModeFragment
import unnamed.SharingStepFragment
import java.time.Duration

/** The sharing setup's steps on the real app start, with the fake device connected as the debug screen connects it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SharingStepsTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own controller. Its
     * eventHandler must be set by the time a test uses it, or the !! throws.
     */
    private val controller = BeatsControllerImpl(BeatsBase.AdapterType.BCD)
    /**
     * Assigned by open() or by the home test, and read afterwards to check the device's mode.
     */
    private lateinit var device: SingleDevice

    @After
    fun tearDown() {
        (ConnectionManager.getInstance(RuntimeEnvironment.getApplication()) as ConnectionManager2).activeDevice = null
        GlobalContext.stopKoin()
    }

    /**
     * The current mode defaults to SINGLE, so only the break-the-group test starts the device in
     * another mode.
     */
    private fun open(mode: BeatsDevice.SharingMode, current: BeatsDevice.SharingMode = BeatsDevice.SharingMode.SINGLE): CreateSharingModeActivity {
        val app = PhoneProcess.start()
        // The constructor arguments are taken as they stand; both feature lists start empty here.
        device = SingleDevice(
            app, controller, 8218, "Fake", "Beats", "AA:BB:CC:DD:EE:FF",
            "S", "L", "R", "7.0.2", "7.0.2", 0, BeatsBase.AdapterType.BCD, ArrayList<Any>(), ArrayList<Any>()
        )
        device.connectionState = ConnectionState.CONNECTED
        device.sharingMode = current
        (ConnectionManager.getInstance(app) as ConnectionManager2).setActiveDevice(device)
        val intent = Intent(app, CreateSharingModeActivity::class.java).putExtra("extra_group_mode", mode)
        val activity = Robolectric.buildActivity(CreateSharingModeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Returns whatever fragment is in fragmentContainer, or null if no step has been added.
     */
    private fun step(activity: CreateSharingModeActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun amplifyWaitsForTheSecondSpeakerAndClosesWhenTheDeviceReportsTheGroup() {
        val activity = open(BeatsDevice.SharingMode.AMPLIFY)
        assertTrue(step(activity) is GrabSpeakerModeFragment)
        assertFalse(activity.isFinishing)
        // The device reports that it now shares in amplify mode.
        controller.eventHandler!!.onSharingModeChanged(224, BeatsDevice.SharingMode.AMPLIFY.ordinal)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noSecondSpeakerWithinThreeMinutesClosesWithTheSpeakerFailure() {
        val activity = open(BeatsDevice.SharingMode.STEREO)
        assertTrue(step(activity) is GrabSpeakerModeFragment)
        // 181 s is one second past the three minutes named in the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181))
        // The speaker failure closes the screen with result code 100 and the add-speaker failure
        // title.
        assertEquals(100, shadowOf(activity).resultCode)
        assertEquals(activity.getString(R.string.sharing_add_speaker_modal_failed_title), shadowOf(activity).resultIntent.getStringExtra("extra_failure_title"))
    }

    @Test
    fun djShowsItsStepAndClosesWithOkAfterTheCountdown() {
        val activity = open(BeatsDevice.SharingMode.DJ)
        assertTrue(step(activity) is SharingStepFragment)
        assertFalse(activity.isFinishing)
        // The DJ step stays open until the clock has moved 26 s; only then is RESULT_OK expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDeviceSharingInAnotherModeIsToldToBreakTheGroupFirst() {
        val activity = open(BeatsDevice.SharingMode.DJ, BeatsDevice.SharingMode.STEREO)
        // When the device already shares in STEREO, a DJ request ends right after open with code
        // 102, and the device's mode is left unchanged.
        assertEquals(102, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        assertEquals(BeatsDevice.SharingMode.STEREO, device.sharingMode)
    }

    @Test
    fun closingTheSpeakerStepGoesBackAndTheScreenCloses() {
        val activity = open(BeatsDevice.SharingMode.STEREO)
        // The close button exists only while a step view is shown, so the !! also checks that one
        // is on screen.
        activity.findViewById<android.view.View>(R.id.closeButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.isFinishing)
        // Back on the setup card closes it as the back callback does (UiActionTask kind 6).
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /**
     * Flattens the view tree depth first with each parent before its children; a view that is not
     * a ViewGroup gives a one-item list.
     */
    private fun views(view: android.view.View): List<android.view.View> =
        if (view is android.view.ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)

    @Test
    fun theHomeCardsAddSpeakerFindsTheSecondSpeakerShowsTheSharedCardAndUngroupEndsIt() {
        val app = PhoneProcess.start()
        // SHARING comes first, so features.drop(1) later leaves the three mode features a grouped
        // card should keep.
        val features = arrayListOf<Any>(BeatsDevice.Feature.SHARING, BeatsDevice.Feature.SHARING_STEREO_MODE, BeatsDevice.Feature.SHARING_AMPLIFY_MODE, BeatsDevice.Feature.SHARING_DJ_MODE)
        device = SingleDevice(
            app, controller, 8218, "Fake", "Beats", "AA:BB:CC:DD:EE:FF",
            "S", "L", "R", "7.0.2", "7.0.2", 0, BeatsBase.AdapterType.BCD, features, ArrayList<Any>(features)
        )
        device.connectionState = ConnectionState.CONNECTED
        device.sharingMode = BeatsDevice.SharingMode.SINGLE
        (ConnectionManager.getInstance(app) as ConnectionManager2).setActiveDevice(device)
        // The controller is kept so the home can be paused and resumed around the setup screen.
        val screen = Robolectric.buildActivity(com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity::class.java).setup()
        val home = screen.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The sharing speaker's own card holds one feature row, the sharing one.
        assertEquals(null, home.findViewById<android.view.View>(R.id.featuresLayout))

        // The card's add-speaker item opens the sharing setup in amplify mode.
        val addSpeaker = views(home.window.decorView).first { (it.tag as? unnamed.DeviceFeatureInfo)?.type == BeatsDevice.Feature.SHARING }
        // The row is found by its tag, not by an id, since each feature row carries a
        // DeviceFeatureInfo.
        addSpeaker.performClick()
        // The setup is started for a result, so the intent comes from the for-result record and is
        // used again to deliver that result.
        val setup = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(CreateSharingModeActivity::class.java.name, setup.component!!.className)
        assertEquals(BeatsDevice.SharingMode.AMPLIFY, setup.getSerializableExtra("extra_group_mode"))
        // The home is paused as it would be behind the setup screen, which is then built from the
        // same intent.
        screen.pause()
        val activity = Robolectric.buildActivity(CreateSharingModeActivity::class.java, setup).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The device reports amplify, which ends the waiting step.
        controller.eventHandler!!.onSharingModeChanged(224, BeatsDevice.SharingMode.AMPLIFY.ordinal)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.isFinishing)

        // Back home, the shared card shows; its ungroup button opens the setup to end the group.
        shadowOf(home).receiveResult(setup, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        // receiveResult has passed the setup's result code and intent to the home; the resume and
        // idle that follow let the home switch to the shared card.
        screen.resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.beatsFragmentContainer) is unnamed.SharingModeFragment)
        // Grouped, its feature row drops the add-speaker item (the card's filterSharingList rule).
        assertEquals(features.drop(1), views(home.window.decorView).mapNotNull { (it.tag as? unnamed.DeviceFeatureInfo)?.type })
        // The ungroup button is on the shared card, so it is only found once SharingModeFragment
        // is shown.
        home.findViewById<android.view.View>(R.id.btnUngroup)!!.performClick()
        val ungroup = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(BeatsDevice.SharingMode.SINGLE, ungroup.getSerializableExtra("extra_group_mode"))
        // The ungroup setup runs without pausing the home, and its effect is checked on the device
        // itself.
        Robolectric.buildActivity(CreateSharingModeActivity::class.java, ungroup).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(BeatsDevice.SharingMode.SINGLE, device.sharingMode)
    }

    @Test
    fun theSharedCardsStereoSwitchAsksTheDeviceToSwapChannels() {
        val app = PhoneProcess.start()
        // FakeDevices returns the device it connected; it is used as a BeatsDevice so its
        // features, mode and channel can be set before the home opens.
        val connected = host.FakeDevices.connect(app, "India", 0) as BeatsDevice
        connected.features = arrayListOf(BeatsDevice.Feature.SHARING, BeatsDevice.Feature.SHARING_STEREO_MODE)
        connected.sharingMode = BeatsDevice.SharingMode.STEREO
        connected.sharingChannel = unnamed.SharingChannel(unnamed.SharingChannelType.LEFT, unnamed.SharingChannelType.RIGHT)
        val home = Robolectric.buildActivity(com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.beatsFragmentContainer) is unnamed.SharingModeFragment)
        // The switch's listener is ViewClickDispatcher kind 6.
        home.findViewById<android.view.View>(R.id.switchStereoModeView)!!.performClick()
        // Waits with the looper until the device reports the swap rather than idling for a fixed
        // time.
        host.FakeDevices.idleUntil { connected.sharingMode == BeatsDevice.SharingMode.SWAP_L_R_CHANNEL }
        assertEquals(BeatsDevice.SharingMode.SWAP_L_R_CHANNEL, connected.sharingMode)
    }
    @Test
    fun theSharedCardsDjFeatureShowsTheLoadingDialogUntilTheDeviceAnswers() {
        val app = PhoneProcess.start()
        val connected = host.FakeDevices.connect(app, "India", 0) as BeatsDevice
        connected.features = arrayListOf(BeatsDevice.Feature.SHARING, BeatsDevice.Feature.SHARING_AMPLIFY_MODE, BeatsDevice.Feature.SHARING_DJ_MODE)
        // mainFeatureList gets its own copy of the same three features.
        connected.mainFeatureList = ArrayList<Any>(connected.features)
        connected.sharingMode = BeatsDevice.SharingMode.AMPLIFY
        val home = Robolectric.buildActivity(com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.beatsFragmentContainer) is unnamed.SharingModeFragment)
        // The DJ item asks the device for amplify with DJ; the card shows its loading dialog (SettingsCallback kind 7)
        // and dismisses it when the device answers (kind 10).
        views(home.window.decorView).first { (it.tag as? unnamed.DeviceFeatureInfo)?.type == BeatsDevice.Feature.SHARING_DJ_MODE }.performClick()
        // getLatestDialog() is null until a dialog is shown, and null == false is false, so the
        // wait goes on until a dialog has appeared and closed again.
        host.FakeDevices.idleUntil { connected.sharingMode == BeatsDevice.SharingMode.AMPLIFY_DJ && org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == false }
        assertEquals(BeatsDevice.SharingMode.AMPLIFY_DJ, connected.sharingMode)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog is unnamed.LoadingDialog)
        assertFalse(dialog.isShowing)
    }
}
