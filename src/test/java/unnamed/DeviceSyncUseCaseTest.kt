/*
 * Each test starts the app process and uses the property repository registered in the global
 * container, seeding it before it runs a use case. The first test stores a name, a microphone mode
 * and a feature list. It then runs DeviceSyncUseCase with a reported BeatsProperties and a
 * DeviceCatalog built from the app, and reads each property back as the first value of its
 * observer. The second test runs DeviceFetcher with case 2 before and after a partner device is
 * saved through the catalog's own property repository.
 */
package unnamed

import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.coreutil.model.data.PartnerDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import host.PhoneProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The properties a device reports (DeviceReconnectCoroutine's sync) are stored as its stored features say,
 * and DeviceFetcher's partner-device case reads the partner device stored for the address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeviceSyncUseCaseTest {
    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun reportedValuesAreStoredOnlyForTheDevicesFeatures() {
        val app = PhoneProcess.start() as ViennaApp
        val address = "00:00:0E:AC:05:02"
        val repository = GlobalContext.get().get<PropertyRepository>(PropertyRepository::class)
        val reported = BeatsProperties().apply {
            productId = 8
            name = "Reported"
            firmwareVersion = "9.9.9"
            microphoneMode = 2
        }
        runBlocking(Dispatchers.IO) {
            repository.saveProperty(DeviceProperty(Property.NAME, address, "Stored")).first()
            repository.saveProperty(DeviceProperty(Property.MICROPHONE_MODE, address, 0)).first()
            // Only RENAME and FIRMWARE are listed, and this list decides which reported values
            // replace the stored ones in the assertions below.
            repository.saveProperty(DeviceProperty(Property.FEATURE_LIST, address, listOf(BeatsDevice.Feature.RENAME, BeatsDevice.Feature.FIRMWARE))).first()
            // collect() runs the sync flow to its end inside runBlocking before any property is
            // read back.
            DeviceSyncUseCase().execute(SyncRequest(address, reported, repository = DeviceCatalog.create(app))).collect()
        }
        fun stored(property: Property) = runBlocking(Dispatchers.IO) { repository.observeDeviceProperty(address, property).first() }
        assertEquals("Reported", stored(Property.NAME))
        assertEquals("9.9.9", stored(Property.FIRMWARE_VERSION))
        // The device has no MICROPHONE feature: its reported mode is not stored.
        assertEquals(0, stored(Property.MICROPHONE_MODE))
    }

    @Test
    fun thePartnerDeviceCaseGivesTheStoredPartnerOrNull() {
        PhoneProcess.start()
        val repository = DeviceCatalog.create(RuntimeEnvironment.getApplication())
        val address = "00:00:0E:AC:05:07"
        runBlocking(Dispatchers.IO) {
            // With nothing stored for the address yet, case 2 gives null.
            assertNull(DeviceFetcher(repository, address, 2).invoke())
            // The partner is saved through the catalog's propertyRepository, the same catalog
            // DeviceFetcher is given, so the second invoke reads it.
            repository.propertyRepository.saveProperty(DeviceProperty(Property.PARTNER_DEVICE, address, PartnerDevice("00:00:0E:AC:05:08", "Partner", 3))).first()
            val partner = DeviceFetcher(repository, address, 2).invoke() as PartnerDevice
            assertEquals("Partner", partner.name)
            assertEquals(3, partner.deviceColor)
        }
    }
}
