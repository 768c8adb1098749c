/*
 * Checks the consent screen LogDataProviderActivity with only the logs Koin module on a plain
 * Application. setUp resets PhoneProcess, starts Koin and clears the static dialog fragment, so
 * each screen shows a fresh dialog. consent opens the screen, optionally recreates it, presses a
 * dialog button and waits for the screen to finish. The tests then check either that nothing was
 * handed on, or the stored row and the content URI of the one bundle handed on.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.AppLogDataBundle
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.LogDataType
import host.PhoneProcess
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogDataProviderTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        PhoneProcess.reset()
        startKoin { androidContext(app); modules(logsModule) }
        ConfirmationCustomDialogFragment.instance = null
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * With rotate set, the activity is recreated before the click, so the button pressed belongs
     * to the dialog that survived the recreation.
     */
    private fun consent(button: Int, rotate: Boolean = false): LogDataProviderActivity {
        val screen = Robolectric.buildActivity(LogDataProviderActivity::class.java).setup()
        // After recreate the new activity instance is returned, and its isFinishing is what the
        // callers assert.
        val activity = (if (rotate) screen.recreate() else screen).get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // Idles the main looper before each check, up to 200 tries, so the work posted by the
        // click runs before isFinishing is read.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(10)
        }
        return activity
    }

    @Test
    fun refusedConsentClosesTheScreenAndHandsNothingOn() {
        val activity = consent(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(activity.isFinishing)
        assertFalse(activity.getViewModel().accessChecker.hasAccess(activity))
        assertTrue(LogReceiverApp.received(app).isEmpty())
    }

    @Test
    fun grantedConsentStoresTheCaptureAndHandsItsBundleOn() {
        val activity = consent(DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
        // single() also asserts that a granted consent hands on exactly one intent.
        val handed = LogReceiverApp.received(app).single()
        val bundle = handed.getSerializableExtra("EXTRA_APP_LOG_DATA_BUNDLE") as AppLogDataBundle
        assertEquals(LogDataType.APP, bundle.logDataType)
        val db = activity.getViewModel().logDataManager.repository.roomDb
        val row = runBlocking(Dispatchers.IO) {
            // Reads the type and file path of the first stored row together, so the bundle can be
            // compared with the file it came from.
            db.query("SELECT logDataType, filePath FROM accessory_log_data_table", arrayOf<Any?>()).use { it.moveToFirst(); it.getString(0) to it.getString(1) }
        }
        assertEquals("APP", row.first)
        val uri = Uri.parse(bundle.uriString)
        // The bundle shares the capture through a content URI rather than a file path.
        assertEquals("content", uri.scheme)
        // Reading the URI through the content resolver must return exactly the stored file's text.
        assertEquals(File(row.second).readText(), app.contentResolver.openInputStream(uri)!!.reader().readText())
    }

    @Test
    fun consentDialogOutlivesARotation() {
        assertTrue(consent(DialogInterface.BUTTON_NEGATIVE, rotate = true).isFinishing)
    }
}
