package com.apple.vienna.v4.interaction.presentation.screens.heartrateadvertising

import android.os.Looper
import android.view.View
import com.apple.beats.BeatsBase
import com.apple.bnd.R
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity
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
import unnamed.BeatsCardFragment
import unnamed.BeatsControllerImpl
import unnamed.ScreenUpdateTask
import unnamed.SealStatus

/** The device card opens heart-rate advertising; the screen starts the device's advertising and shows its progress. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HeartRateAdvertisingActivityTest {
    @After
    fun stopContainer() {
        (ConnectionManager.getInstance(RuntimeEnvironment.getApplication()) as ConnectionManager2).activeDevice = null
        GlobalContext.stopKoin()
    }

    @Test
    fun theCardOpensItAndItStartsTheDevicesAdvertising() {
        val app = PhoneProcess.start()
        val device = BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD)
        device.controller = BeatsControllerImpl(BeatsBase.AdapterType.BCD)
        device.deviceName = "Kitchen"
        device.setIsConnected(true)
        (ConnectionManager.getInstance(app) as ConnectionManager2).setActiveDevice(device)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val card = settings.supportFragmentManager.fragments.filterIsInstance<BeatsCardFragment>().single()
        // The card's sensor listener runs kind 3 once a sensor change is under way.
        ScreenUpdateTask(3).apply { target = card }.run()
        val started = shadowOf(settings).nextStartedActivityForResult.intent
        assertEquals(HeartRateAdvertisingActivity::class.java.name, started.component!!.className)

        val activity = Robolectric.buildActivity(HeartRateAdvertisingActivity::class.java, started).setup().get()
        assertTrue(device.isHrmClickedOnApp)
        device.heartRateSensorListener.onStateChanged(SealStatus.ACTIVE_IN_PROGRESS.value)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progress)!!.visibility)
        device.heartRateSensorListener.onStateChanged(SealStatus.ACTIVE.value)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imageView2)!!.visibility)

        activity.findViewById<View>(R.id.close_button)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
