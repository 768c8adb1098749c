/*
 * Runs the debug log-sharing paths on top of a full application start, so every service and screen
 * takes its parts from the Koin context that the app start built. Each test calls
 * PhoneProcess.start and may set a connected fake device as the active device of the
 * ConnectionManager2 singleton. It then drives a service or activity through Robolectric, polls
 * the intent list that LogReceiverApp keeps, and checks both the handed-on extras and the row the
 * capture wrote to its Room table. tearDown resets what the tests share: the active device, the
 * global Koin context and the static dialog fragment.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.apple.beats.BeatsBase
import com.apple.vienna.v4.application.repository.local.db.BeatsLogRoomDatabase
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.AppLogDataBundle
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.LogDataType
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.RemoteHostLogDataBundle
import host.PhoneProcess
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import stubs.LogReceiverApp

/** The log app (stand-in) asks the running app for its logs: the services find their parts in the app's own Koin modules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LogCaptureAppStartTest {
    @After
    fun tearDown() {
        (ConnectionManager.getInstance(RuntimeEnvironment.getApplication()) as ConnectionManager2).activeDevice = null
        // The app start registers a global Koin context, and Koin refuses a second start while one
        // is running, so it must be stopped before the next test starts the process again.
        GlobalContext.stopKoin()
        // Clears the static dialog fragment so that no test begins with one left over from an
        // earlier test.
        ConfirmationCustomDialogFragment.instance = null
    }

    /**
     * Polls read until done accepts the value or 300 tries have passed, sleeping 10 ms between
     * reads, so a wait lasts about 3 s at most. It returns the last value read even when done
     * never held, which lets the caller's assertion fail on that value instead of timing out
     * silently.
     */
    private fun <T> waitFor(read: () -> T, done: (T) -> Boolean): T {
        var value = read()
        for (i in 0 until 300) {
            if (done(value)) break
            Thread.sleep(10)
            value = read()
        }
        return value
    }

    @Test
    fun logRequestsFromTheLogAppStoreTheCaptureAndHandOnTheConnectedDevicesData() {
        // The returned process context is the one whose received intents LogReceiverApp records,
        // so every later lookup passes app.
        val app = PhoneProcess.start()
        val device = BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD)
        device.setDeviceName("Fake Beats")
        device.setIsConnected(true)
        (ConnectionManager.getInstance(app) as ConnectionManager2).activeDevice = device

        // The host-log request is answered asynchronously with two intents, a start notice and
        // then the bundle. That is why the wait is for size 2 and the bundle is read from index 1.
        val hostLogs = Robolectric.buildService(LogDataProviderService::class.java).create().get()
        hostLogs.onStartCommand(Intent("INTENT_ACTION_REMOTE_HOST_LOG_DATA"), 0, 1)
        val handed = waitFor({ LogReceiverApp.received(app) }) { it.size == 2 }
        val bundle = handed[1].getSerializableExtra("EXTRA_REMOTE_HOST_LOG_DATA_BUNDLE") as RemoteHostLogDataBundle
        // The repository comes from the app's global Koin, so a row found here shows that the
        // service wrote into the database the app itself wired.
        val roomDb = GlobalContext.get().get<LogDataRepository>().roomDb
        // The query runs on the IO dispatcher and reads only the first row's logDataType, which is
        // enough because the run has made one host capture so far.
        val stored = runBlocking(Dispatchers.IO) {
            roomDb.query("SELECT logDataType FROM accessory_log_data_table", arrayOf<Any?>()).use { it.moveToFirst(); it.getString(0) }
        }
        assertEquals("HOST", stored)
        assertEquals(app.packageName, bundle.remoteHost!!.hostAppId)

        // The share request collects answers until one of them carries the log files extra, and
        // only answers that have the device data extra are kept.
        val shareLogs = Robolectric.buildService(LogsProviderService::class.java).create().get()
        shareLogs.onStartCommand(Intent("ACTION_SHARE_LOGS"), 0, 1)
        // the share ends with the log files' broadcast: its controller comes from this run's Koin
        val shared = waitFor({ LogReceiverApp.received(app) }) { answers -> answers.any { it.hasExtra("INTENT_EXTRA_LOG_FILES") } }
            .mapNotNull { it.getStringExtra("INTENT_EXTRA_BEATS_DATA") }
        // single() fails unless exactly one answer carried device data, and the JSON is passed as
        // the failure message so a mismatch shows what was sent.
        assertTrue(shared.single(), shared.single().contains("\"deviceName\":\"Fake Beats\""))
    }

    /** The log app opens the consent screen (its intent) on the running app and the user answers with button. */
    private fun consent(button: Int): LogDataProviderActivity {
        val intent = LogDataProviderActivity.Companion().createIntent(RuntimeEnvironment.getApplication())
        // setup() runs create, start and resume, so the consent dialog is already showing when the
        // latest dialog is fetched from the shadow.
        val activity = Robolectric.buildActivity(LogDataProviderActivity::class.java, intent).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // Idles the main looper on each poll so that work posted by the click runs, and stops once
        // the activity is finishing.
        waitFor({ shadowOf(Looper.getMainLooper()).idle(); activity.isFinishing }) { it }
        return activity
    }

    @Test
    fun refusedConsentOnTheRunningAppClosesTheScreenAndHandsNothingOn() {
        val app = PhoneProcess.start()
        // Cleared after the process start so that the consent screen begins with no stored dialog
        // fragment.
        ConfirmationCustomDialogFragment.instance = null
        val activity = consent(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(activity.isFinishing)
        // Access is checked through the view model's own checker, so this shows that refusing
        // granted nothing.
        assertFalse(activity.getViewModel().accessChecker.hasAccess(activity))
        assertTrue(LogReceiverApp.received(app).isEmpty())
    }

    @Test
    fun grantedConsentOnTheRunningAppStoresTheCaptureAndHandsItsBundleOn() {
        val app = PhoneProcess.start()
        ConfirmationCustomDialogFragment.instance = null
        val activity = consent(DialogInterface.BUTTON_POSITIVE)
        // A granted consent hands on exactly one intent, whose bundle is of the app type.
        val handed = waitFor({ LogReceiverApp.received(app) }) { it.isNotEmpty() }
        val bundle = handed.single().getSerializableExtra("EXTRA_APP_LOG_DATA_BUNDLE") as AppLogDataBundle
        assertEquals(LogDataType.APP, bundle.logDataType)
        val stored = runBlocking(Dispatchers.IO) {
            activity.getViewModel().logDataManager.repository.roomDb
                .query("SELECT logDataType FROM accessory_log_data_table", arrayOf<Any?>()).use { it.moveToFirst(); it.getString(0) }
        }
        assertEquals("APP", stored)
    }

    @Test
    fun theLogsScreenOnTheRunningAppHandsTheConnectedDevicesDataToTheReceivingApp() {
        val app = PhoneProcess.start()
        // This screen uses its own confirmation fragment, so that is the static instance cleared
        // here.
        RemoteConfirmationDialogFragment.instance = null
        val device = BeatsDevice("00:11:22:33:44:66", BeatsBase.AdapterType.BCD)
        device.setDeviceName("Fake Beats")
        device.setIsConnected(true)
        (ConnectionManager.getInstance(app) as ConnectionManager2).activeDevice = device
        // With the receiving app installed, the screen hands its data on straight away rather than
        // asking for an install.
        LogReceiverApp.install(app)
        Robolectric.buildActivity(LogsProviderActivity::class.java, LogsProviderActivity.factory.createIntent(app)).setup()
        // The main looper is idled on each poll because the hand-on is posted from the activity's
        // setup.
        val entry = waitFor({ shadowOf(Looper.getMainLooper()).idle(); LogReceiverApp.received(app) }) { it.isNotEmpty() }.single()
        val shared = entry.getStringExtra("INTENT_EXTRA_BEATS_DATA")!!
        assertTrue(shared, shared.contains("\"deviceName\":\"Fake Beats\""))
        // the capture (logcat's stand-in) holds the run's own lines, and its record is stored
        val stored = waitFor({
            runBlocking(Dispatchers.IO) {
                BeatsLogRoomDatabase.instance!!.query("SELECT filePath FROM beats_logs_table", arrayOf<Any?>()).use { if (it.moveToLast()) it.getString(0) else null }
            }
        }) { it != null }!!
        // The captured file must hold lines this run logged, which include the activity's name.
        assertTrue(File(stored).readText().contains("LogsProviderActivity"))
        // Simulates the receiving app opening the entry, which makes the running app answer with
        // the log files extra.
        LogReceiverApp.open(app, entry)
        val sharedFile = LogReceiverApp.received(app).firstNotNullOf { it.getStringArrayListExtra("INTENT_EXTRA_LOG_FILES") }.single()
        // The shared item is a content URI, and its text must equal the stored capture file's
        // text.
        assertEquals(File(stored).readText(), app.contentResolver.openInputStream(Uri.parse(sharedFile))!!.reader().readText())
    }
}
