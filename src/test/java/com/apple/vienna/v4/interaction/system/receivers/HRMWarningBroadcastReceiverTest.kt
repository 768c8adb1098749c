/*
 * Drives the heart-rate warning through the real app start. A connected device becomes
 * ConnectionManager2's active device, the heart-rate guide screen is opened, the app is marked as
 * foreground, and a DeviceEventHandler is fed the timeout status. The shown dialog must be the one
 * the screen keeps in stateHolder, and a second timeout must leave it as the latest dialog. The
 * active device, the foreground flag and Koin are process-wide, so the @After resets all three.
 */
package com.apple.vienna.v4.interaction.system.receivers

import android.os.Looper
import com.apple.beats.BeatsBase
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.application.managers.DeviceEventHandler
import com.apple.vienna.v4.interaction.presentation.screens.heartrateguide.HeartRateGuideActivity
import host.PhoneProcess
import org.junit.After
import org.junit.Assert.assertSame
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
import org.robolectric.shadows.ShadowDialog
import unnamed.AppForegroundState
import unnamed.SealStatus

/** A heart-rate sensor timeout in the foreground shows the warning on a listed screen, once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HRMWarningBroadcastReceiverTest {
    @After
    fun stopContainer() {
        (ConnectionManager.getInstance(RuntimeEnvironment.getApplication()) as ConnectionManager2).activeDevice = null
        AppForegroundState.isForeground = false
        GlobalContext.stopKoin()
    }

    @Test
    fun aSensorTimeoutShowsTheWarningOnTheGuide() {
        val app = PhoneProcess.start()
        val device = BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD)
        device.setIsConnected(true)
        (ConnectionManager.getInstance(app) as ConnectionManager2).setActiveDevice(device)
        val activity = Robolectric.buildActivity(HeartRateGuideActivity::class.java).setup().get()
        // Set before the timeout is delivered, since the warning appears only in the foreground.
        AppForegroundState.isForeground = true

        // A new handler is built for each event, so the reuse checked below cannot rest on state
        // held by one handler instance.
        DeviceEventHandler(app, device).onHrsStateChanged(SealStatus.TIMEOUT.value)
        // Runs the main-thread work queued by the event, so the dialog exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()

        val warning = ShadowDialog.getLatestDialog()
        assertTrue(warning.isShowing)
        assertSame(warning, activity.stateHolder)
        // A second timeout shows the same dialog again rather than a new one.
        DeviceEventHandler(app, device).onHrsStateChanged(SealStatus.TIMEOUT.value)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(warning, ShadowDialog.getLatestDialog())
    }
}
