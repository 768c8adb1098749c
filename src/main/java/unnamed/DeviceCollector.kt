package unnamed

import com.apple.vienna.v5.data.models.DeviceWithProperties
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows the device the store holds as connected (CONNECTION_STATE is CONNECTED) for the
 * notification handler: a device that connects is handed to onDeviceConnected, with a job of its
 * own that its notification jobs run under; when none is connected any more (null), that job is
 * cancelled and onDeviceDisconnected runs.
 */
class DeviceCollector : FlowCollector<Any?> {
    lateinit var handler: BeatsNotificationHandler2
    private var deviceJob: Job? = null

    override suspend fun emit(value: Any?) {
        val device = value as DeviceWithProperties?
        val current = handler.currentDevice
        // The same device again (another change of its records) changes nothing.
        if (device != null && current != null && current.bluetoothAddress == device.bluetoothAddress) {
            return
        }
        if (current != null) {
            deviceJob?.cancel()
            deviceJob = null
            handler.onDeviceDisconnected()
        }
        if (device != null) {
            val job = SupervisorJob()
            deviceJob = job
            handler.onDeviceConnected(job, device)
        }
    }
}
