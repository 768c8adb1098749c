/*
 * Robolectric tests for CreateSharingModeActivity and for BeatsBatteryViewModel's battery list in
 * sharing mode. The test instance resets host.PhoneProcess, then takes the ConnectionManager2
 * singleton and gives it a MainScope. Each test either sets a device with setActiveDevice or sets
 * none at all. open() starts Koin with the second module only, launches the screen with the
 * requested extra_group_mode and advances the main looper 2 s. The battery test starts Koin itself
 * with both modules. stop() clears the active device and stops Koin.
 */
package com.apple.vienna.v4.interaction.presentation.screens.sharing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.apple.beats.BeatsBase
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.CreateSharingModeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.BatteryInfo
import unnamed.BatteryInfoSharingMode
import unnamed.BatteryPair
import unnamed.BatteryState
import unnamed.BatteryStateList
import unnamed.BeatsBatteryViewModel
import unnamed.BeatsControllerImpl
import unnamed.CoroutineLauncher
import androidx.lifecycle.viewModelScope
import unnamed.SharingChannel
import unnamed.SharingChannelType
import unnamed.SwapChannelSuspend
import org.koin.core.context.GlobalContext
import unnamed.DefaultModules
import java.time.Duration
import kotlinx.coroutines.MainScope

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharingModeTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Kotlin runs property initializers and init blocks in written order, so the reset happens
     * after app is read and before the manager below is fetched.
     */
    init { host.PhoneProcess.reset() }
    /**
     * MainScope dispatches on Dispatchers.Main, so the manager's coroutines run when the test
     * idles the main looper.
     */
    private val manager = (ConnectionManager.getInstance(app) as ConnectionManager2).apply { scope = MainScope() }

    @After
    fun stop() {
        manager.setActiveDevice(null)
        stopKoin()
    }

    private fun open(mode: BeatsDevice.SharingMode): Activity {
        // Only DefaultModules.LIST[1] is loaded for the screen tests.
        startKoin { androidContext(app); modules(DefaultModules.LIST[1]) }
        val intent = Intent(app, CreateSharingModeActivity::class.java).putExtra("extra_group_mode", mode)
        val activity = Robolectric.buildActivity(CreateSharingModeActivity::class.java, intent).setup().get()
        // The request, the device's answer and the exit animation run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return activity
    }

    @Test
    fun theUngroupButtonUngroupsTheConnectedDeviceAndTheScreenClosesWithOk() {
        val device = BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD)
        device.controller = BeatsControllerImpl(BeatsBase.AdapterType.BCD)
        device.setIsConnected(true)
        device.sharingMode = BeatsDevice.SharingMode.STEREO
        manager.setActiveDevice(device)
        // The device starts in STEREO, and the screen is asked for SINGLE.
        val activity = open(BeatsDevice.SharingMode.SINGLE)
        // Ungrouped, the device is a single speaker again.
        assertEquals(BeatsDevice.SharingMode.SINGLE, device.sharingMode)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSharingCardListsThePartnersBatteryFirstOnTheRightChannelAndSendsTheSwap() {
        val device = BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD)
        device.controller = BeatsControllerImpl(BeatsBase.AdapterType.BCD)
        device.setIsConnected(true)
        device.sharingMode = BeatsDevice.SharingMode.STEREO
        // The channel pair is RIGHT then LEFT, with the device's own level at 80 and the partner's
        // at 30 and charging.
        device.sharingChannel = SharingChannel(SharingChannelType.RIGHT, SharingChannelType.LEFT)
        device.batteryLevel = 80
        device.batteryInfoSharingMode = BatteryInfoSharingMode().apply {
            second = BatteryInfo().apply { level = 30; state = BatteryState.CHARGING }
        }
        manager.setActiveDevice(device)
        startKoin { androidContext(app); modules(DefaultModules.LIST[0], DefaultModules.LIST[1]) }
        val viewModel = GlobalContext.get().get<BeatsBatteryViewModel>()
        // updateBatteryState is what fills serialLive; before this call there is no list to read.
        viewModel.updateBatteryState()
        // The lambda reads serialLive again on each call, so the same check can compare the order
        // before and after the swap.
        val levels = { (viewModel.serialLive.value as BatteryStateList).batteries.map { (it as BatteryPair).level } }
        // With RIGHT as the device's channel, the partner's 30 is listed before the device's own
        // 80.
        assertEquals(listOf(30, 80), levels())
        // The stereo switch's job: the device is asked to swap, then the batteries are read again.
        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, SwapChannelSuspend(viewModel, null), 3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BeatsDevice.SharingMode.SWAP_L_R_CHANNEL, device.sharingMode)
        assertEquals(false, viewModel.loading.value)
        // After the swap the order flips to 80 then 30, and the loading flag must already be back
        // to false.
        assertEquals(listOf(80, 30), levels())
    }

    @Test
    fun withoutAConnectedDeviceTheScreenClosesWithTheConnectionFailure() {
        // No device is set before opening, so the screen has nothing to group.
        val activity = open(BeatsDevice.SharingMode.AMPLIFY)
        // The expected result code 100 comes with the failure title string in the
        // extra_failure_title extra.
        assertEquals(100, shadowOf(activity).resultCode)
        assertEquals(app.getString(com.apple.bnd.R.string.sharing_warning_dialog_connection_failed_title), shadowOf(activity).resultIntent.getStringExtra("extra_failure_title"))
        assertTrue(activity.isFinishing)
    }
}
