package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService
import host.FakeDevices
import host.PhoneProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** What DeviceConnectionHandler launches when its device reports: the ear cushions (onAccessoryStatus) and the device's properties (onDeviceProperties) reach the property store, and the handler's callback runs after them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeviceConnectionHandlerTest {
    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun theDevicesReportsAreStoredAndThenTheCallbackRuns() {
        PhoneProcess.start()
        val repository = GlobalContext.get().get<PropertyRepository>(PropertyRepository::class)
        fun stored(property: Property) = runBlocking(Dispatchers.IO) { repository.observeDeviceProperty("00:00:0E:AC:05:03", property).first() }
        runBlocking(Dispatchers.IO) {
            repository.saveProperty(DeviceProperty(Property.FEATURE_LIST, "00:00:0E:AC:05:03", listOf(BeatsDevice.Feature.RENAME, BeatsDevice.Feature.EAR_CUSHIONS))).first()
        }
        var heard: Any? = null
        val handler = DeviceConnectionHandler().apply {
            service = Robolectric.buildService(BeatsRemoteService::class.java).create().get()
            address2 = "00:00:0E:AC:05:03"
            stateFlow = object : CombinerFunction {
                override suspend fun invoke(p1: Any?, p2: Any?): Any? {
                    heard = p1
                    return Unit
                }
            }
        }

        handler.onAccessoryStatus(true, 6, false, 0)
        FakeDevices.idleUntil { stored(Property.EAR_CUSHION_INFO) != null }
        assertEquals(EarCushionInfo(6, 0, true, false), stored(Property.EAR_CUSHION_INFO))

        val reported = BeatsProperties().apply {
            productId = 8
            name = "Heard"
            earCushionInfo = intArrayOf(1, 6, 1, 2)
        }
        handler.onDeviceProperties(reported)
        FakeDevices.idleUntil { heard != null }
        assertEquals(reported, heard)
        assertEquals("Heard", stored(Property.NAME))
        assertEquals(EarCushionInfo(6, 2, true, true), stored(Property.EAR_CUSHION_INFO))
        assertEquals(BeatsDevice.FirmwareUpdateState.NONE, stored(Property.FIRMWARE_UPDATE_STATE))
    }
}
