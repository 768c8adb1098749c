/*
 * Builds a DevicePropertyRepository over a BeatsConnection whose client is a dynamic proxy of
 * BeatsController, so controller calls are written to a shared list instead of reaching hardware.
 * Each test makes a new repository and compares the recorded calls with the expected list.
 */
package unnamed

import com.apple.beats.BeatsController
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** DevicePropertyRepository's writes and status requests reach the device controller. */
class DevicePropertyRepositoryTest {
    private val calls = ArrayList<String>()

    /** A controller that records each call and answers every callback with success. */
    private fun repository(): DevicePropertyRepository {
        // Records each call as its method name plus its non-Completion arguments, so setVolume
        // with 7 becomes "setVolume[7]". If the last argument is a Completion, it is completed
        // with success at once.
        val controller = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BeatsController::class.java)) { _, method, args ->
            calls.add(method.name + (args ?: emptyArray()).filter { it !is Completion }.toList())
            (args?.lastOrNull() as? Completion)?.onSuccess()
            // Methods returning primitive boolean answer true and all others return null, because
            // a proxy may not return null for a primitive return type.
            if (method.returnType == Boolean::class.javaPrimitiveType) true else null
        } as BeatsController
        return DevicePropertyRepository().apply { connection = BeatsConnection().apply { client = controller } }
    }

    @Test
    fun writesGoThroughTheMatchingSetter() = runBlocking {
        val repository = repository()
        assertSame(WriteSucceeded, repository.setDeviceProperty(DeviceProperty(Property.PRIMARY_VOLUME, "A", 7), 1, false))
        assertSame(WriteSucceeded, repository.setDeviceProperty(DeviceProperty(Property.TONE_VOLUME, "A", 3), 1, null))
        assertSame(WriteSucceeded, repository.setDeviceProperty(DeviceProperty(Property.END_CALL_CONTROL, "A", 2), 1, false))
        assertEquals(listOf("setVolume[7]", "setVolumeLevel[3]", "setEndCallControl[2]"), calls)
    }

    @Test
    fun deviceIdAndValueDecideBeforeAnyWrite() = runBlocking {
        val repository = repository()
        val property = DeviceProperty(Property.PRIMARY_VOLUME, "A", 7)
        // A device id of 0 skips the write and a negative id rejects it. With true as the last
        // argument the write reports success without a controller call, and the empty call list
        // confirms that none of the three reached the controller.
        assertSame(WriteSkipped, repository.setDeviceProperty(property, 0, false))
        assertSame(WriteRejected, repository.setDeviceProperty(property, -1, false))
        assertSame(WriteSucceeded, repository.setDeviceProperty(property, 1, true))
        assertTrue(calls.isEmpty())
    }

    @Test
    fun statusRequestsNeedAConnection() = runBlocking {
        val repository = repository()
        assertTrue(repository.isSecondaryConnected())
        assertEquals(listOf("requestStatus[1]"), calls)
        repository.connection = null
        assertFalse(repository.isConnected())
        assertEquals(-1, repository.getSessionId())
    }
}
