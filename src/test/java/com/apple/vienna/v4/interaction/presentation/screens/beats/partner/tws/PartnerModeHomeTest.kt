/*
 * Drives partner mode from SettingsActivity, the home screen, with a fake device from
 * FakeDevices.connect. openFromHome gives the device three group-mode features plus SHARING and
 * opens home. It lets an optional hook change the device, then clicks the feature view whose tag
 * is the mode's index and builds the CreatePartnerModeActivity that starts. The tests check stereo
 * pairing with the listed partner, DJ mode waiting for a source, the confirmation asked before
 * leaving DJ for amplify, and the break-group row that ends a stereo pair and closes once a source
 * joins. tearDown clears the active device and stops Koin.
 */
package com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.apple.beats.BeatsClient
import com.apple.bnd.R
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity
import host.FakeDevices
import host.PhoneProcess
import org.junit.After
import org.junit.Assert.assertEquals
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
import unnamed.TwsPairingFragment
import java.time.Duration

/** Partner mode from the home card of a fake device connected from the debug screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PartnerModeHomeTest {
    /**
     * Set by openFromHome or by the break-group test itself, so a test can check the device's
     * state after its clicks.
     */
    private lateinit var device: BeatsDevice

    @After
    fun tearDown() {
        (ConnectionManager.getInstance(RuntimeEnvironment.getApplication()) as ConnectionManager2).activeDevice = null
        GlobalContext.stopKoin()
    }

    /**
     * Lists a view and all its descendants depth first, each parent before its children; a plain
     * View gives just itself, so a group with two leaf children gives three views.
     */
    private fun views(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)

    /** Connects a fake speaker with the group modes, opens its home screen and taps the card's mode item. */
    private fun openFromHome(mode: BeatsDevice.Feature, before: (BeatsDevice) -> Unit = {}): CreatePartnerModeActivity {
        val app = PhoneProcess.start()
        device = FakeDevices.connect(app, "Golf", 0) as BeatsDevice
        // The catalogue's group-mode features of the product (the bundled catalogue lists none).
        val modes = arrayListOf(BeatsDevice.Feature.AMPLIFY_MODE, BeatsDevice.Feature.STEREO_MODE, BeatsDevice.Feature.DJ_MODE)
        // features gets a new list with the three modes plus SHARING, while mainFeatureList holds
        // just the modes, whose indexes the click below matches against view tags.
        device.features = ArrayList<BeatsDevice.Feature>(modes).apply { add(BeatsDevice.Feature.SHARING) }
        device.mainFeatureList = modes
        val home = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Three seconds of looper time let the home screen bind the device's features before the
        // hook and the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The hook runs after home has loaded, and the idle that follows lets the screen react to
        // the change.
        before(device)
        shadowOf(Looper.getMainLooper()).idle()
        val layout = home.findViewById<View>(R.id.featuresLayout)!!
        // Picks the first clickable view whose tag equals the mode's index in modes, so
        // STEREO_MODE matches tag 1; first throws if no view matches.
        views(layout).first { it.tag == modes.indexOf(mode) && it.hasOnClickListeners() }.performClick()
        // Declared non-null, so a null result from nextStartedActivity fails the test here.
        val intent: Intent = shadowOf(home).nextStartedActivity
        assertEquals(CreatePartnerModeActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(CreatePartnerModeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theCardsStereoItemFindsTheFakePartnerAndPairsInAStereoGroup() {
        val activity = openFromHome(BeatsDevice.Feature.STEREO_MODE)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as TwsPairingFragment
        val list = fragment.partnerListView.itemListView
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind view holders;
        // without it findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        // The partner is listed by the name the device reports.
        assertEquals("Secondary Pill", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.partnerName)!!.text.toString())
        // Clicking the only row picks that partner; after idling, the device holds the stereo-left
        // mode and the partner address, and the screen finishes.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BeatsClient.TwsMode.TWS_MODE_STEREO_LEFT, device.partnerMode)
        assertEquals("14:BD:61:03:FA:F2", device.latestPartnerAddress)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theCardsDjItemPutsTheSingleSpeakerInDjModeReadyForASource() {
        val activity = openFromHome(BeatsDevice.Feature.DJ_MODE)
        // The sharing mode is already DJ once the DJ screen has opened.
        assertEquals(BeatsDevice.SharingMode.DJ, device.sharingMode)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as unnamed.AddSourceFragment
        assertEquals(View.VISIBLE, fragment.discoverableView.visibility)
        assertEquals("Golf is ready for a source: connect your phone or tablet to it in Bluetooth settings.", fragment.subtitleView.text.toString())
    }

    @Test
    fun amplifyOnADeviceInDjModeAsksFirstAndCancelLeavesItsMode() {
        // The hook gives the device a DjSession before the amplify item is clicked, so the screen
        // asks before changing the mode.
        val activity = openFromHome(BeatsDevice.Feature.AMPLIFY_MODE) { it.djSession = model.DjSession() }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as TwsPairingFragment
        assertEquals(View.VISIBLE, fragment.changeModeConfirmationView.visibility)
        // Cancel closes the screen and leaves the group mode at DJ.
        fragment.changeModeConfirmationView.cancelButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(BeatsDevice.GroupMode.DJ, device.currentGroupMode)
    }

    @Test
    fun theBreakGroupRowOfAStereoPairOpensAddSourceWhichBreaksThePairAndClosesWhenASourceJoins() {
        val app = PhoneProcess.start()
        device = FakeDevices.connect(app, "Hotel", 0) as BeatsDevice
        val controller = device.controller as BeatsControllerImpl
        // The controller's event handler reports a stereo-left partner, with the address passed as
        // the bytes of its text, so the device is already in a stereo pair when home opens.
        controller.eventHandler!!.onPartnerChanged(
            BeatsClient.TwsMode.TWS_MODE_STEREO_LEFT, "14:BD:61:03:FA:F2".toByteArray(), "Secondary Pill", 50, false, 50)
        val home = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val list = home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.settingsRecyclerView)!!
        // indexOfFirst returns -1 if no BREAK_GROUP item exists, and the view-holder lookup then
        // fails.
        val row = (list.adapter as unnamed.FeatureListAdapter).items.indexOfFirst { (it as unnamed.FeatureItem).kind == unnamed.FeatureKind.BREAK_GROUP }
        // The click goes to the first child inside the item's container, not to the row view
        // itself.
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<ViewGroup>(R.id.settings_item_container)!!.getChildAt(0).performClick()
        val intent: Intent = shadowOf(home).nextStartedActivity
        // The break-group row opens the screen in NONE mode, which gives AddSourceFragment.
        assertEquals(BeatsDevice.GroupMode.NONE, intent.getSerializableExtra("extra_group_mode"))
        val activity = Robolectric.buildActivity(CreatePartnerModeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as unnamed.AddSourceFragment
        // The stereo pair is asked about first; confirming turns partner mode off and shows the device discoverable.
        assertEquals(View.GONE, fragment.discoverableView.visibility)
        fragment.changeModeView.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BeatsDevice.GroupMode.NONE, device.currentGroupMode)
        assertEquals(View.VISIBLE, fragment.discoverableView.visibility)
        // The fake device reports the source that joined it.
        kotlinx.coroutines.runBlocking { controller.sendSecondaryDj(0) }
        shadowOf(Looper.getMainLooper()).idle()
        // The source key then matches the source the fake device reported, and the screen
        // finishes.
        assertEquals("14:11:61:03:1C:10", device.sourceDevice.key)
        assertTrue(activity.isFinishing)
    }
}
