/*
 * Connects a fake device named Bravo and writes six of its properties through the v5 use cases. It
 * then restarts the app's Koin container and reads each value back from the property repository.
 * Two more tests check that a status check with no timestamp returns the stored
 * UPDATE_STATUS_CHECK value, and that the discovery-mode flow completes empty when there is no
 * connection. The helpers stored, run and connect wrap the blocking reads and the device setup.
 */
package unnamed

import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import host.FakeDevices
import host.PhoneProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The v5 property-write use cases (DevicePropertyUpdater's kinds) store a connected fake device's properties, read back after a restart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PropertyWriteUseCasesTest {
    @After
    fun tearDown() {
        host.FakeDevices.forget()
    }

    @Suppress("UNCHECKED_CAST")
    private fun stored(address: String): DeviceWithProperties? = runBlocking(Dispatchers.IO) {
        ((GlobalContext.get().get<PropertyRepository>(PropertyRepository::class) as DevicePropertyRepository).observeProperties().first() as List<DeviceWithProperties>)
            .firstOrNull { it.bluetoothAddress == address }
    }

    @Suppress("UNCHECKED_CAST")
    private fun run(call: suspend () -> Any?): Any? = runBlocking(Dispatchers.IO) { (call() as Flow<Any?>).single() }

    private fun connect(app: ViennaApp): String {
        // The wait ends once the stored NAME reads Bravo, so the device is in the store before any
        // write is made.
        val address = FakeDevices.connect(app, "Bravo", 0).bluetoothAddress!!
        FakeDevices.idleUntil { stored(address)?.getValue<String>(Property.NAME) == "Bravo" }
        return address
    }

    @Test
    fun writtenPropertiesAreReadBackAfterARestart() {
        val app = PhoneProcess.start() as ViennaApp
        val address = connect(app)
        // Each call yields one value, and all six are expected to equal ConnectedState2.
        val results = listOf(
            run { SecondFlowUseCase().invoke(DeviceStateParam().apply { bluetoothAddress = address; state = 2 }) },
            run { ThirdFlowUseCase().invoke(BluetoothVersionParam().apply { bluetoothAddress = address; versionName = "Beta 2" }) },
            run { TagUseCase().invoke(CaseParam(address, true)) },
            run { ObservableUseCase().invoke(UseCaseInput(address, true)) },
            run { ProfileFlowUseCase().invoke(PropertySetter().apply { bluetoothAddress = address; enabled = true }) },
            run { ViennaTagUseCase().invoke(ConnectionParam().apply { bluetoothAddress = address; agentChannel = 1; partnerChannel = 2 }) },
        )
        assertEquals(List(6) { ConnectedState2 }, results)

        // The app starts again: a new container and a new store on the same database file.
        GlobalContext.stopKoin()
        // After onCreate, stored() resolves PropertyRepository from the newly built container, so
        // the values below must come from the database file.
        app.onCreate()
        val device = stored(address)!!
        // The state 2 written through DeviceStateParam reads back as CHARGE_STATE.
        assertEquals(2, device.getValue<Int>(Property.CHARGE_STATE))
        assertEquals("Beta 2", device.getValue<String>(Property.FRIENDLY_VERSION_NAME))
        // TagUseCase's true reads back as IS_JUST_UPDATED, ObservableUseCase's as
        // LOW_BATTERY_NOTIFIED and ProfileFlowUseCase's as AUTO_ANSWER.
        assertEquals(true, device.getValue<Boolean>(Property.IS_JUST_UPDATED))
        assertEquals(true, device.getValue<Boolean>(Property.LOW_BATTERY_NOTIFIED))
        assertEquals(true, device.getValue<Boolean>(Property.AUTO_ANSWER))
        // Agent channel 1 and partner channel 2 come back as the text LEFT;RIGHT.
        assertEquals("LEFT;RIGHT", device.getValue<Any>(Property.SHARING_CHANNEL).toString())
    }

    @Test
    fun withNoTimestampTheStatusCheckReadsWhatTheStoreHolds() {
        val app = PhoneProcess.start() as ViennaApp
        val address = connect(app)
        val repository = GlobalContext.get().get<PropertyRepository>(PropertyRepository::class)
        // first() waits until the save emits, so the value is stored before the use case reads it.
        runBlocking(Dispatchers.IO) { repository.saveProperty(DeviceProperty(Property.UPDATE_STATUS_CHECK, address, true)).first() }
        val read = runBlocking(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            (ViennaFlowUseCase().invoke(BluetoothTimestampParam().apply { bluetoothAddress = address }) as Flow<Any?>).first()
        }
        // The parameter carries only the address and no timestamp, and the read returns the true
        // saved above.
        assertEquals(true, read)
    }

    @Test
    fun withNoConnectionTheDiscoveryModeFlowEndsWithNoAnswer() {
        PhoneProcess.start()
        val results = runBlocking(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            withTimeout(10000) { (FlowUseCaseImpl().invoke(ForwardFlag(true)) as Flow<Any?>).toList() }
        }
        // An empty list means the flow completed without emitting anything.
        assertEquals(emptyList<Any?>(), results)
    }
}
