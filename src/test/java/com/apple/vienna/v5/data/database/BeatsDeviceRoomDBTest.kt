package com.apple.vienna.v5.data.database

import android.app.Application
import androidx.room.Room
import com.apple.vienna.v5.data.models.properties.BaseProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.PropertyRepository2

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeatsDeviceRoomDBTest {
    private fun open() = Room.databaseBuilder(RuntimeEnvironment.getApplication(), BeatsDeviceRoomDB::class.java, "device_database").build()

    @Test
    fun propertyIsStoredAndReadBackAfterReopening() = runBlocking(Dispatchers.IO) {
        var db = open()
        PropertyRepository2.updateProperty(db.propertyDao(), BaseProperty(Property.NAME, "00:11:22:33:44:55", "Studio", 0), false)
        // A second write for the same device and property updates the stored row.
        assertEquals(1, PropertyRepository2.updateProperty(db.propertyDao(), BaseProperty(Property.NAME, "00:11:22:33:44:55", "Solo", 0), false))
        db.close()

        db = open()
        val stored = db.propertyDao().observeProperty("00:11:22:33:44:55", Property.NAME).first()
        assertEquals("Solo", stored?.stringValue)
        // The same value again writes nothing.
        assertEquals(0, PropertyRepository2.updateProperty(db.propertyDao(), BaseProperty(Property.NAME, "00:11:22:33:44:55", "Solo", 0), false))
        assertEquals(listOf("Solo"), db.propertyDao().observeDeviceProperties("00:11:22:33:44:55").first().map { it.stringValue })
        db.close()
    }
}
