package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties

class HrmStateUpdater(
    private val device: DeviceWithProperties,
    private val presenter: BeatsNotificationHandler2
) {

    suspend fun run() {
        val states = DevicePropertyChanges.observe(device.bluetoothAddress, Property.HRM_STATE)
        val handler = BeatsDeviceStateHandler(0)
        handler.device = device
        handler.handler = presenter
        // Suspends while HRM state values arrive; each one goes to the handler with this device
        // and presenter.
        states.collect(handler)
    }
}
