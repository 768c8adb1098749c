/*
 * Checks LogsProviderActivity with only the logs Koin module on a plain Application; setUp clears
 * the static confirmation fragment so each screen creates its own. When the receiving app is
 * installed, the screen hands it the device data JSON. When it is not installed, the screen shows
 * an install confirmation, which closes the screen on refusal and is kept across a recreation.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.LogReceiverApp

/** Waits for ConnectionManager (start cycle): move to src/test once LogsProviderActivity is built. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogsProviderActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startKoin { androidContext(app); modules(logsModule) }
        RemoteConfirmationDialogFragment.instance = null
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun capturedLogsGoToTheReceivingApp() {
        // Installing the receiving app lets the screen skip the install confirmation and hand its
        // data on during setup.
        LogReceiverApp.install(app)
        Robolectric.buildActivity(LogsProviderActivity::class.java).setup()
        val handed = LogReceiverApp.received(app).single()
        // The hand-on is an explicit intent aimed at the receiving app's entry activity.
        assertEquals("com.apple.androidtoradar.ui.activity.ViennaEntryActivity", handed.component!!.className)
        // With no active device, the JSON carries default values: productId 0 and empty strings
        // for the other fields.
        assertEquals("{\"productId\":0,\"deviceName\":\"\",\"firmwareVersion\":\"\",\"serialNumber\":\"\"}",
            handed.getStringExtra("INTENT_EXTRA_BEATS_DATA"))
    }

    @Test
    fun declinedInstallClosesTheScreen() {
        // Without LogReceiverApp.install the screen shows the install confirmation, whose negative
        // button is pressed next.
        val activity = Robolectric.buildActivity(LogsProviderActivity::class.java).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling runs the posted dismissal before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertTrue(LogReceiverApp.received(app).isEmpty())
    }

    @Test
    fun theInstallConfirmationIsKeptAcrossARotation() {
        // recreate() rebuilds the activity, and the fragment found by its tag shows that the
        // confirmation was restored rather than lost.
        val activity = Robolectric.buildActivity(LogsProviderActivity::class.java).setup().recreate().get()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("TAG_CONFIRMATION_CUSTOM_DIALOG_FRAGMENT") is RemoteConfirmationDialogFragment)
    }
}
