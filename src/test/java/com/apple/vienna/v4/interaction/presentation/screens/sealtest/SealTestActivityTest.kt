/*
 * Runs the seal test flow against a SingleDevice backed by a BeatsControllerImpl, marked connected
 * and set as the active device. From the intro, continue starts the test screen for a result; play
 * moves it to TESTING_FIT. Six seconds of virtual main-looper time then let the device's answer
 * arrive: the left bud passes and the right fails. The first test closes the screen and checks it
 * returns RESULT_OK with the completed flag and no pending job; the second follows get help to the
 * education cards. Tear-down clears the active device and stops Koin.
 */
package com.apple.vienna.v4.interaction.presentation.screens.sealtest

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.apple.beats.BeatsBase
import com.apple.bnd.R
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.application.managers.SingleDevice
import host.PhoneProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity
import unnamed.AppFlags
import unnamed.CardType
import unnamed.BeatsControllerImpl
import unnamed.ConnectionState
import unnamed.TestResult
import java.time.Duration

/** Continue on the seal test intro opens the test; the demo device answers each bud and closing reports completion. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SealTestActivityTest {
    @After
    fun stopContainer() {
        (ConnectionManager.getInstance(RuntimeEnvironment.getApplication()) as ConnectionManager2).activeDevice = null
        GlobalContext.stopKoin()
    }

    @Test
    fun theTestShowsEachBudsResultFromTheDemoDevice() {
        val app = PhoneProcess.start()
        // Built directly rather than through FakeDevices, so the bud results come from
        // BeatsControllerImpl itself.
        val device = SingleDevice(
            app, BeatsControllerImpl(BeatsBase.AdapterType.BCD), 8195, "Fake", "Beats", "AA:BB:CC:DD:EE:FF",
            "S", "L", "R", "7.0.2", "7.0.2", 0, BeatsBase.AdapterType.BCD, ArrayList<Any>(), ArrayList<Any>()
        )
        device.connectionState = ConnectionState.CONNECTED
        (ConnectionManager.getInstance(app) as ConnectionManager2).setActiveDevice(device)

        val intro = Robolectric.buildActivity(SealTestBeginningActivity::class.java).setup().get()
        intro.findViewById<Button>(R.id.continueSealTestButton)!!.performClick()
        // The intro starts the test for a result, so the intent is taken from the for-result queue
        // and reused to build the test screen.
        val started = shadowOf(intro).nextStartedActivityForResult.intent
        assertEquals(SealTestActivity::class.java.name, started.component!!.className)

        val controller = Robolectric.buildActivity(SealTestActivity::class.java, started).setup()
        val activity = controller.get()
        assertEquals(activity.getString(R.string.seal_test_title_get_comfortable), activity.findViewById<TextView>(R.id.sealTestTitle)!!.text.toString())

        activity.findViewById<Button>(R.id.sealTestPlayButton)!!.performClick()
        assertEquals(TestResult.TESTING_FIT, activity.currentScreenConfig)
        assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.playingText)!!.visibility)

        // The demo device answers after five seconds (kind 18 starts its toggle at 1): the left bud passes, the right one fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // idleFor advances the looper's clock, so the five-second answer arrives at once in real
        // time; six seconds leaves one second of margin.
        assertEquals(TestResult.TEST_RESULTS_FAILURE, activity.currentScreenConfig)
        assertEquals(activity.getString(R.string.seal_test_result_success), activity.findViewById<TextView>(R.id.leftResultTest)!!.text.toString())
        assertEquals(activity.getString(R.string.seal_test_result_failed), activity.findViewById<TextView>(R.id.rightResultTest)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<Button>(R.id.getHelpButton)!!.visibility)

        // Closing stops the test and reports it as completed.
        activity.findViewById<View>(R.id.closeButton)!!.performClick()
        // The pending job is checked only after the screen has gone through pause and stop.
        controller.pause().stop()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // A default of false means a missing extra fails the check, as well as an explicit false.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("EXTRA_IS_SEAL_TEST_COMPLETED", false))
        assertNull(activity.viewModel.pendingJob)
    }

    @Test
    fun getHelpAfterAFailedBudOpensTheFitAndEarTipCards() {
        val app = PhoneProcess.start()
        val device = SingleDevice(
            app, BeatsControllerImpl(BeatsBase.AdapterType.BCD), 8195, "Fake", "Beats", "AA:BB:CC:DD:EE:FF",
            "S", "L", "R", "7.0.2", "7.0.2", 0, BeatsBase.AdapterType.BCD, ArrayList<Any>(), ArrayList<Any>()
        )
        device.connectionState = ConnectionState.CONNECTED
        (ConnectionManager.getInstance(app) as ConnectionManager2).setActiveDevice(device)
        val intro = Robolectric.buildActivity(SealTestBeginningActivity::class.java).setup().get()
        intro.findViewById<Button>(R.id.continueSealTestButton)!!.performClick()
        // The same setup as the first test, condensed: intro, continue, test screen built from the
        // for-result intent, then play and six seconds.
        val activity = Robolectric.buildActivity(SealTestActivity::class.java, shadowOf(intro).nextStartedActivityForResult.intent).setup().get()
        activity.findViewById<Button>(R.id.sealTestPlayButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        // The right bud failed: get help blurs the screen, then opens the cards.
        activity.findViewById<Button>(R.id.getHelpButton)!!.performClick()
        // Two seconds of virtual time let the delayed opening after the blur run before the cards
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.isShowingGetHelpCards)
        val cards = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(EducationCardsCarouselActivity::class.java.name, cards.component!!.className)
        // Fit then ear tips, in that order, is the expected list after a single failed bud.
        assertEquals(listOf(CardType.FIT_CARD, CardType.EAR_TIPS_CARD), cards.getParcelableArrayListExtra<CardType>("EXTRA_EDUCATION_CARD_TYPES_LIST"))
        // A default of true means only an extra explicitly set to false passes.
        assertEquals(false, cards.getBooleanExtra("EXTRA_IS_FROM_ONBOARDING", true))
    }
}
