/*
 * Drives the heart-rate sensor card against a fake connected device whose controller is wrapped so
 * each setSharingName key the card sends is recorded. The card is opened three times from the same
 * intent. First its button reads turn on and sends 1; next it reads turn off and sends 0; last,
 * its config actions open learn more and then close the card. Because the wrapper still forwards
 * to the fake, the fake's state changes between openings, and the test waits for hrsState to reach
 * ACTIVE before the second one. FakeDevices.forget after the test drops the connected fake.
 */
package com.apple.vienna.v4.interaction.presentation.screens.popupcards.heartrate

import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import com.apple.beats.BeatsController
import com.apple.bnd.R
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.interaction.presentation.screens.heartratelearnmore.HeartRateLearnMoreActivity
import host.FakeDevices
import host.PhoneProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import unnamed.Completion
import unnamed.SealStatus

/** The sensor card, started from its manifest entry (nothing in the app opens it): its buttons turn the fake device's sensor on and off and open learn more. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HeartRateSensorPopupCardActivityTest {
    @After
    fun forget() = FakeDevices.forget()

    @Test
    fun itsButtonsTurnTheSensorOnAndOffAndOpenLearnMore() {
        val app = PhoneProcess.start()
        val device = FakeDevices.connect(app, "Juliet", 0) as BeatsDevice
        val fake = device.controller
        val sent = mutableListOf<Int>()
        // Kotlin interface delegation forwards every other BeatsController call to the fake; only
        // setSharingName is intercepted, and it forwards after recording so the fake still applies
        // the change.
        device.controller = object : BeatsController by fake {
            override fun setSharingName(key: Int, callback: Completion) {
                sent += key
                fake.setSharingName(key, callback)
            }
        }
        // Each call runs a full setup on a new activity, so the button text reflects the device's
        // state at that moment.
        val open = { Robolectric.buildActivity(HeartRateSensorPopupCardActivity::class.java, Intent(app, HeartRateSensorPopupCardActivity::class.java)).setup().get() }

        var card = open()
        val turnOn = card.findViewById<Button>(R.id.popupCardButton)!!
        assertEquals(app.getString(R.string.popupcard_heart_rate_sensor_turn_on), turnOn.text.toString())
        turnOn.performClick()
        // The test polls for the fake's hrsState to read ACTIVE rather than asserting right after
        // the click, and only then checks the recorded keys.
        FakeDevices.idleUntil { device.hrsState == SealStatus.ACTIVE.value }
        assertEquals(listOf(1), sent)
        assertTrue(card.isFinishing)

        card = open()
        val turnOff = card.findViewById<Button>(R.id.popupCardButton)!!
        assertEquals(app.getString(R.string.popupcard_heart_rate_sensor_turn_off), turnOff.text.toString())
        turnOff.performClick()
        // No wait comes before this check, so the 0 is expected to be recorded by the click
        // itself.
        assertEquals(listOf(1, 0), sent)
        assertTrue(card.isFinishing)

        card = open()
        val configActions = card.findViewById<ViewGroup>(R.id.popupCardConfigActions)!!
        // Child 1 of the config actions opens learn more and child 0 closes the card, so the test
        // depends on that child order.
        configActions.getChildAt(1).performClick()
        assertEquals(HeartRateLearnMoreActivity::class.java.name, shadowOf(card).nextStartedActivity.component!!.className)
        configActions.getChildAt(0).performClick()
        assertTrue(card.isFinishing)
    }
}
