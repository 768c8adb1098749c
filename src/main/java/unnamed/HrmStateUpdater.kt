package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties

class HrmStateUpdater(
    private val device: DeviceWithProperties,
    private val presenter: NotificationPresenter
) {

    suspend fun run() {
        val states = PropertyReader()
            .read(PropertyQuery(device.bluetoothAddress, Property.HRM_STATE))
        val handler = DeviceStateHandler(0)
        handler.device = device
        handler.presenter = presenter
        val adapter = CollectorAdapter(11)
        adapter.delegate = handler
        // Suspends while HRM state values arrive; each one goes through the adapter to the handler
        // with this device and presenter.
        states.collect(adapter)
    }
}
