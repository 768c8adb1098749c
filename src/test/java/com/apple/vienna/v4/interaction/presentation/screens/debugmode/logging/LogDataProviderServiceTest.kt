/*
 * Checks LogDataProviderService on a plain Application that has only the logs Koin module. setUp
 * resets PhoneProcess and starts Koin, and tearDown stops it, so each test begins with an empty
 * receiver list and fresh module instances. One test follows a host-log request to its two
 * handed-on intents. The other seeds the files directory and checks what onTaskRemoved deletes.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging

import android.app.Application
import android.content.Intent
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.LogDataType
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.RemoteHostLogDataBundle
import host.PhoneProcess
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.annotation.Config
import stubs.LogReceiverApp

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogDataProviderServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        PhoneProcess.reset()
        startKoin { androidContext(app); modules(logsModule) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun hostLogRequestHandsTheHostBundleOnAfterTheStartNotice() {
        val service = Robolectric.buildService(LogDataProviderService::class.java).create().get()
        service.onStartCommand(Intent("INTENT_ACTION_REMOTE_HOST_LOG_DATA"), 0, 1)
        var handed = LogReceiverApp.received(app)
        // Polls up to 200 times at 10 ms, about 2 s, because the service hands on its intents
        // asynchronously.
        for (i in 0 until 200) {
            if (handed.size == 2) break
            Thread.sleep(10)
            handed = LogReceiverApp.received(app)
        }
        // Exactly two intents: the start notice and the bundle.
        assertEquals(2, handed.size)
        // The start notice goes out first and carries no bundle.
        assertNull(handed[0].getSerializableExtra("EXTRA_REMOTE_HOST_LOG_DATA_BUNDLE"))
        val bundle = handed[1].getSerializableExtra("EXTRA_REMOTE_HOST_LOG_DATA_BUNDLE") as RemoteHostLogDataBundle
        // The bundle intent carries its own action, distinct from the start notice.
        assertEquals("ACTION_RECEIVE_REMOTE_HOST_LOG_DATA_BUNDLE", handed[1].action)
        assertEquals(LogDataType.HOST, bundle.logDataType)
        assertEquals(app.packageName, bundle.remoteHost!!.hostAppId)
    }

    @Test
    fun removedTaskDeletesOnlyLogcatCrashFilesAndThePreviousBundle() {
        // crash_files holds a logcat_ file and a crash_ file; only the logcat_ file is expected to
        // go.
        val crashFiles = File(app.filesDir, "crash_files").apply { mkdirs() }
        val logcat = File(crashFiles, "logcat_1.log").apply { writeText("log") }
        val crash = File(crashFiles, "crash_1.txt").apply { writeText("crash") }
        // A bundle file from an earlier request sits in log_data_bundle, and it must be deleted as
        // well.
        val previous = File(File(app.filesDir, "log_data_bundle").apply { mkdirs() }, "logcat_0.log").apply { writeText("old") }
        val service = Robolectric.buildService(LogDataProviderService::class.java).create().get()
        // An unmatched action still marks the service started, and onTaskRemoved is expected to
        // clear that flag.
        service.onStartCommand(Intent("OTHER"), 0, 1)
        assertTrue(service.started)
        service.onTaskRemoved(null)
        assertFalse(logcat.exists())
        assertTrue(crash.exists())
        assertFalse(previous.exists())
        assertFalse(service.started)
    }
}
