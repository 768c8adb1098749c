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
import unnamed.BeatsCardFragment
import unnamed.BeatsControllerImpl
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
        val device = host.FakeDevices.connect(app, "Kitchen", 0) as BeatsDevice
        // The catalogue's heart-rate feature of the product (the bundled catalogue lists none).
        device.features = ArrayList<BeatsDevice.Feature>(device.features).apply { add(BeatsDevice.Feature.HEART_RATE_SENSOR) }

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val card = settings.supportFragmentManager.fragments.filterIsInstance<BeatsCardFragment>().single()
        // The user taps the card's heart rate view: the sensor starts, and once the device reports
        // it under way the card opens advertising.
        card.heartRateView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(settings).nextStartedActivityForResult.intent
        assertEquals(HeartRateAdvertisingActivity::class.java.name, started.component!!.className)

        val activity = Robolectric.buildActivity(HeartRateAdvertisingActivity::class.java, started).setup().get()
        // The fake device reports the sensor starting, then active.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SealStatus.ACTIVE.value, device.hrsState)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imageView2)!!.visibility)

        activity.findViewById<View>(R.id.close_button)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    /** The screen is closed and the home screen resumes before the screen is destroyed: the card still hears the sensor. */
    @Test
    fun theCardKeepsHearingTheSensorAfterTheScreenCloses() {
        val app = PhoneProcess.start()
        val device = host.FakeDevices.connect(app, "Kitchen", 0) as BeatsDevice
        device.features = ArrayList<BeatsDevice.Feature>(device.features).apply { add(BeatsDevice.Feature.HEART_RATE_SENSOR) }
        val home = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val cardListener = device.heartRateSensorListener!!
        home.pause()
        val screen = Robolectric.buildActivity(HeartRateAdvertisingActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        screen.get().findViewById<View>(R.id.close_button)!!.performClick()
        screen.pause()
        home.resume()
        screen.stop().destroy()
        assertSame(cardListener, device.heartRateSensorListener)
    }
}
