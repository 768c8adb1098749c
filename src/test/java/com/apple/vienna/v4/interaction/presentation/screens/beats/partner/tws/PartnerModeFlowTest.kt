/*
 * Exercises CreatePartnerModeActivity and ConnectedBeatsActivity against a SingleDevice built on a
 * BCD BeatsControllerImpl. open starts the app, builds the device and marks it CONNECTED, lets the
 * caller adjust it, then makes it the active device and builds the activity for the given group
 * mode. One test sets up a stereo partner and checks that the connected card shows its stereo
 * container. The other backs out of stereo pairing and checks that no partner was stored and the
 * group mode stayed NONE. tearDown clears the active device and stops Koin.
 */
package com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws

import android.content.Intent
import android.os.Looper
import com.apple.beats.BeatsBase
import com.apple.beats.BeatsClient
import com.apple.bnd.R
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.application.managers.SingleDevice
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
import unnamed.ConnectionState

/** Partner mode on the real app start, with the fake device connected as the debug screen connects it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PartnerModeFlowTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own controller.
     */
    private val controller = BeatsControllerImpl(BeatsBase.AdapterType.BCD)
    /**
     * Assigned in open, so tests read it only after calling open.
     */
    private lateinit var device: SingleDevice

    @After
    fun tearDown() {
        (ConnectionManager.getInstance(RuntimeEnvironment.getApplication()) as ConnectionManager2).activeDevice = null
        GlobalContext.stopKoin()
    }

    private fun open(mode: BeatsDevice.GroupMode, before: (SingleDevice) -> Unit = {}): CreatePartnerModeActivity {
        val app = PhoneProcess.start()
        device = SingleDevice(
            app, controller, 8195, "Fake", "Beats", "AA:BB:CC:DD:EE:FF",
            "S", "L", "R", "7.0.2", "7.0.2", 0, BeatsBase.AdapterType.BCD, ArrayList<Any>(), ArrayList<Any>()
        )
        device.connectionState = ConnectionState.CONNECTED
        // The hook runs before the device becomes active, so changes such as a partner are in
        // place when the screen first reads the device.
        before(device)
        (ConnectionManager.getInstance(app) as ConnectionManager2).setActiveDevice(device)
        val intent = Intent(app, CreatePartnerModeActivity::class.java).putExtra("extra_group_mode", mode)
        return Robolectric.buildActivity(CreatePartnerModeActivity::class.java, intent).setup().get()
    }

    @Test
    fun theConnectedCardShowsTheStereoGroup() {
        open(BeatsDevice.GroupMode.NONE) {
            it.setPartnerDevice("14:BD:61:03:FA:F2", "Secondary Pill")
            it.partnerMode = BeatsClient.TwsMode.TWS_MODE_STEREO_LEFT
        }.finish()
        val card = Robolectric.buildActivity(com.apple.vienna.v4.interaction.presentation.screens.connected.ConnectedBeatsActivity::class.java).setup().get()
        // Idling lets work posted during the card's setup update the container visibility before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.view.View.VISIBLE, card.findViewById<android.view.View>(R.id.stereoContainer)!!.visibility)
        assertEquals(android.view.View.GONE, card.findViewById<android.view.View>(R.id.amplifyContainer)!!.visibility)
    }

    @Test
    fun backDuringStereoPairingClosesTheScreenWithoutPairing() {
        val activity = open(BeatsDevice.GroupMode.STEREO)
        // Two seconds of looper time let the pairing screen's delayed work run before back is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        activity.onBackPressedDispatcher.onBackPressed()
        // One more second so the close that back triggers can complete.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(activity.isFinishing)
        // The partner the scan found is not paired with.
        assertEquals(null, device.latestPartnerAddress)
        assertEquals(BeatsDevice.GroupMode.NONE, device.currentGroupMode)
    }
}
