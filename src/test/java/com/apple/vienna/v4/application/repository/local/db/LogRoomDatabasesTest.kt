/*
 * Stores records in two log databases and contrasts how each treats the same record written twice.
 * The crash log, with its fixed id, keeps a single row. The accessory log entry, built without an
 * id, is stored again under a new row id. Both run on the IO dispatcher, away from the main
 * thread, where Room refuses queries by default.
 */
package com.apple.vienna.v4.application.repository.local.db

import android.app.Application
import androidx.room.Room
import com.apple.vienna.v4.coreutil.model.data.BeatsLog
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging.model.AccessoryLogData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogRoomDatabasesTest {
    @Test
    fun capturedLogsAreStored() = runBlocking(Dispatchers.IO) {
        val logs = BeatsLogRoomDatabase.Companion().getInstance(RuntimeEnvironment.getApplication())
        val log = BeatsLog("crash-1", 8223, "00:11:22:33:44:55", "1.2.3", "SN1", "/files/crash_files/a.txt")
        logs.beatsLogDao.insert(listOf(log))
        // A record with the same id replaces the stored one.
        logs.beatsLogDao.insert(listOf(log))
        // The count is taken by id, so a value of 1 shows the second insert did not add a row.
        logs.query("SELECT COUNT(*) FROM beats_logs_table WHERE id = ?", arrayOf<Any?>(log.id)).use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
        logs.close()

        val accessoryLogs = Room.databaseBuilder(RuntimeEnvironment.getApplication(), RoomDb::class.java, "accessory_logs").build()
        val entry = AccessoryLogData(bluetoothAddress = "00:11:22:33:44:55", productId = 8223, productName = null, serialNumber = null,
            firmwareVersion = null, firmwareVersionFriendly = null, logDataType = "REMOTE_ACCESSORY", msgType = null,
            accessoryUnit = null, accessoryRole = null, filePath = "/files/a.log")
        assertEquals(1L, accessoryLogs.accessoryLogDao().insert(entry))
        // The returned row ids 1 then 2 show the same entry stored as two separate rows.
        assertEquals(2L, accessoryLogs.accessoryLogDao().insert(entry))
        accessoryLogs.close()
    }
}
