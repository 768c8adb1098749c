/*
 * Walks HeartRateGuideActivity with a connected device set as the active device. Each tap on the
 * shared button id moves currentLayout from page 1 on to page 4. On the last page, the single
 * clickable span in the subtitle starts WebViewerActivity, and only the button tap there finishes
 * the activity. tearDown clears the active device and stops Koin, because both persist on
 * process-wide objects.
 */
package com.apple.vienna.v4.interaction.presentation.screens.heartrateguide

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.apple.beats.BeatsBase
import com.apple.bnd.R
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.interaction.presentation.screens.web.WebViewerActivity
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
import android.text.Spanned
import android.text.style.ClickableSpan

/** "Got it" walks the four guide pages; the last page's link opens the support page and its button closes the guide. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HeartRateGuideActivityTest {
    @After
    fun stopContainer() {
        (ConnectionManager.getInstance(RuntimeEnvironment.getApplication()) as ConnectionManager2).activeDevice = null
        GlobalContext.stopKoin()
    }

    @Test
    fun gotItWalksThePagesAndTheLastOneCloses() {
        val app = PhoneProcess.start()
        // The device is built directly, marked connected and made the active device before the
        // guide opens, so the guide starts with a connected device in place.
        val device = BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD)
        device.setIsConnected(true)
        (ConnectionManager.getInstance(app) as ConnectionManager2).setActiveDevice(device)

        val activity = Robolectric.buildActivity(HeartRateGuideActivity::class.java).setup().get()
        assertEquals(R.layout.layout_heart_rate_sensor_guide_page1, activity.currentLayout)
        // Each of the three taps must move to exactly the next layout, so the order of this list
        // is the page order.
        for (page in listOf(R.layout.layout_heart_rate_sensor_guide_page2, R.layout.layout_heart_rate_sensor_guide_page3, R.layout.layout_heart_rate_sensor_guide_page4)) {
            // The button has the same id on every page, so it is looked up again after each layout
            // change.
            activity.findViewById<View>(R.id.button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page, activity.currentLayout)
        }

        // The subtitle text is cast to Spanned, and single() fails if it carries no clickable span
        // or more than one.
        val link = activity.findViewById<TextView>(R.id.subtitle)!!.text as Spanned
        link.getSpans(0, link.length, ClickableSpan::class.java).single().onClick(activity.findViewById<View>(R.id.subtitle)!!)
        assertEquals(WebViewerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Opening the link must leave the guide open; only the button tap that follows closes it.
        assertFalse(activity.isFinishing)
        activity.findViewById<View>(R.id.button)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
