/*
 * When the manager's connected device is a SingleDevice, records its connection state as
 * NOT_CONNECTED through ConnectDeviceUseCase and waits for that flow to finish. In demo mode it
 * then resets whichever SingleDevice is connected at that point.
 */
package unnamed

import kotlinx.coroutines.flow.collect
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.application.managers.SingleDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty

class DeviceStateUpdater {

    lateinit var deviceManager: ConnectionManagerHandle
    lateinit var statusNotifier: AppContainer

    suspend fun updateConnectionState() {
        // deviceManager must be assigned before this call, and must be a ConnectionManager2 or the
        // cast throws.
        val manager = deviceManager as ConnectionManager2
        val device = manager.getConnectedDevice()
        if (device !is SingleDevice) {
            return
        }
        val useCase = ConnectDeviceUseCase()
        val params = ConnectParams(
            properties = listOf(DeviceProperty(Property.CONNECTION_STATE, device.bluetoothAddress!!, ConnectionState.NOT_CONNECTED))
        )
        val flow = useCase.connect(params)
        flow.collect()
        if (AppFlags.demoMode) {
            val connected = manager.getConnectedDevice()
            if (connected is SingleDevice) {
                connected.resetConnection()
            }
        }
    }
}
