/*
 * Checks, on a Room database opened under its file name, that a feature row and its content rows
 * behave as a unit. Storing an existing feature again changes nothing, and deleting the feature
 * removes its contents. Work goes through Room's performBlocking, with raw SQL for counting and
 * deleting. It runs on the IO dispatcher because Room refuses queries on the main thread by
 * default.
 */
package com.apple.vienna.v4.application.repository.local.db

import android.app.Application
import androidx.room.Room
import androidx.room.util.performBlocking
import com.apple.vienna.v4.coreutil.model.data.LocalizedAssetsContent
import com.apple.vienna.v4.coreutil.model.data.LocalizedAssetsFeature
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
class LocalizedAssetsRoomDatabaseTest {
    @Test
    fun featureKeepsItsContentsWhenStoredAgainAndLosesThemWhenDeleted() = runBlocking(Dispatchers.IO) {
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), LocalizedAssetsRoomDatabase::class.java, "localized_assets_db").build()
        val dao = db.styleHolder()
        // Asks for a read-only connection outside a transaction; the writes below ask for a
        // writable one inside a transaction.
        fun contents() = performBlocking(db, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM localized_assets_contents").use { it.step(); it.getLong(0) }
        }
        performBlocking(db, false, true) { connection ->
            dao.start.insertAndReturnId(connection, LocalizedAssetsFeature("education", "US"))
            // The content names the feature education, which ties it to the feature row just
            // stored.
            dao.end.insertAndReturnId(connection, LocalizedAssetsContent(1, "https://service.example/a.mp4", "video", featureName = "education", active = true))
        }
        // Storing the same feature again is ignored and leaves its contents in place.
        assertEquals(-1L, performBlocking(db, false, true) { dao.start.insertAndReturnId(it, LocalizedAssetsFeature("education", "US")) })
        assertEquals(1L, contents())
        performBlocking(db, false, true) { connection ->
            connection.prepare("DELETE FROM localized_assets_features WHERE name = ?").use { it.bindText(1, "education"); it.step() }
        }
        assertEquals(0L, contents())
        db.close()
    }
}
