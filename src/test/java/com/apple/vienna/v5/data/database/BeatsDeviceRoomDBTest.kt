/*
 * Tests the device property store on a real Room database built under Robolectric, through the
 * property repository and the DAO's flows. Each open builds a new handle on the same named
 * database, so a value written before a close is read back after reopening. The repository's
 * update returns a row count, which tells an update (1) from an unchanged value (0). The second
 * test seeds two devices in one batch, selects the device whose connection state matches, and
 * checks that an unknown property name throws.
 */
package com.apple.vienna.v5.data.database

import android.app.Application
import androidx.room.Room
import com.apple.vienna.v5.data.models.properties.BaseProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.room.util.performBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.PropertyQuery2
import unnamed.PropertyRepository2

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeatsDeviceRoomDBTest {
    /**
     * Returns a new handle on each call, and the tests close it themselves; reopening by the same
     * name reads the rows already stored.
     */
    private fun open() = Room.databaseBuilder(RuntimeEnvironment.getApplication(), BeatsDeviceRoomDB::class.java, "device_database").build()

    @Test
    fun propertyIsStoredAndReadBackAfterReopening() = runBlocking(Dispatchers.IO) {
        var db = open()
        PropertyRepository2.updateProperty(db.propertyDao(), BaseProperty(Property.NAME, "00:11:22:33:44:55", "Studio", 0), false)
        // A second write for the same device and property updates the stored row.
        assertEquals(1, PropertyRepository2.updateProperty(db.propertyDao(), BaseProperty(Property.NAME, "00:11:22:33:44:55", "Solo", 0), false))
        db.close()

        db = open()
        // first() takes the flow's current emission and cancels collection, so the read returns
        // instead of observing forever.
        val stored = db.propertyDao().observeProperty("00:11:22:33:44:55", Property.NAME).first()
        assertEquals("Solo", stored?.stringValue)
        // The same value again writes nothing.
        assertEquals(0, PropertyRepository2.updateProperty(db.propertyDao(), BaseProperty(Property.NAME, "00:11:22:33:44:55", "Solo", 0), false))
        // Exactly one row for the device: the earlier write of Solo replaced Studio instead of
        // adding a second name row.
        assertEquals(listOf("Solo"), db.propertyDao().observeDeviceProperties("00:11:22:33:44:55").first().map { it.stringValue })
        db.close()
    }

    @Test
    fun devicesAreSelectedByOnePropertyAndUnknownNamesAreRejected() = runBlocking(Dispatchers.IO) {
        val db = open()
        val dao = db.propertyDao()
        PropertyRepository2.fetchPropertyValues(dao, listOf(
            BaseProperty(Property.CONNECTION_STATE, "AA", "CONNECTED", 0), BaseProperty(Property.NAME, "AA", "Studio", 0),
            BaseProperty(Property.CONNECTION_STATE, "BB", "NOT_CONNECTED", 0), BaseProperty(Property.NAME, "BB", "Solo", 0)))
        // Kind 1 gives every property of each device whose connection state matches.
        val connected = performBlocking(db, true, false, PropertyQuery2(1).apply {
            property = Property.CONNECTION_STATE
            value = "CONNECTED"
        }) as List<*>
        // Only AA's rows come back, CONNECTED from the matched row and Studio from its name; both
        // of BB's rows are left out.
        assertEquals(setOf("CONNECTED", "Studio"), connected.map { (it as BaseProperty).stringValue }.toSet())
        assertThrows(IllegalArgumentException::class.java) { PropertyRepository2.propertyFromName("battery_level") }
        db.close()
    }
}
