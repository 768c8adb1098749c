/*
 * Runs UpdateStateTask kinds 3 and 4 against a PropertyRepository that Koin hands out. Kind 3
 * meets a java.lang.reflect.Proxy that records each call's name and first argument. Kind 4 meets a
 * DevicePropertyRepository whose connection wraps a recording controller proxy. Both proxies write
 * into the same list.
 */
package unnamed

import android.app.Application
import com.apple.beats.BeatsController
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What FirmwareUpdateManager.cancelUpdate launches after a cancelled update job (UpdateStateTask kinds 3 and 4). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateStateTaskTest {
    /**
     * Holds pairs of method name and first argument, with null as the argument from the controller
     * proxy. The list is cleared between the two parts so each part's assertions see only their
     * own calls.
     */
    private val calls = mutableListOf<Pair<String, Any?>>()

    @Before
    fun start() {
        // The property store records what the use cases ask of it.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PropertyRepository::class.java)) { _, method, args ->
            calls.add(method.name to args?.firstOrNull())
            // Only saveProperties is answered, with an empty flow. Any other repository call
            // throws, so kind 3 cannot quietly use other methods.
            when (method.name) {
                "saveProperties" -> flowOf(emptyList<Pair<Property, Int>>())
                                else -> throw UnsupportedOperationException(method.name)
            }
        } as PropertyRepository
        startKoin { modules(module { single { repository } }) }
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun cancelledUpdateResetsTheDeviceUpdateStateAndSyncsTheCurrentDevice() = runBlocking {
        UpdateStateTask("AA:BB", null, 3).invoke(this)
        // single() fails unless exactly one repository call was recorded; its first argument is
        // the list handed to saveProperties.
        val saved = calls.single().second as List<*>
        val property = saved.single() as DeviceProperty
        assertEquals(Property.FIRMWARE_UPDATE_STATE, property.name)
        assertEquals("AA:BB", property.deviceBtAddress)
        assertEquals(BeatsDevice.FirmwareUpdateState.NONE, property.value)

        // The sync goes through the first commit's RepositoryCheckUseCase, which asks the app's own
        // store: its connected device's controller records the call.
        calls.clear()
        val controller = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BeatsController::class.java)) { _, method, _ ->
            calls.add(method.name to null)
            // A proxy cannot return null for a primitive return type, so boolean methods get true;
            // any other primitive-returning method would throw.
            if (method.returnType == Boolean::class.javaPrimitiveType) true else null
        } as BeatsController
        val store = DevicePropertyRepository().apply { connection = BeatsConnection().apply { client = controller } }
        // Koin has to be stopped before it is started with the new store, because startKoin throws
        // while a context is running.
        stopKoin()
        startKoin { modules(module { single<PropertyRepository> { store } }) }
        UpdateStateTask("AA:BB", null, 4).invoke(this)
        assertEquals(listOf("sync"), calls.map { it.first })
    }
}
