/*
 * Persists the device's protocol and then connects it, in that order, each step suspending until
 * its use case's flow emits once. The connect params come from DevicePropertiesBuilder using the
 * device and its address, and run returns the connect flow's first value.
 */
package unnamed

import com.apple.vienna.v4.application.managers.SingleDevice
import kotlinx.coroutines.flow.first

class DeviceSyncRunner(val device: SingleDevice) {

    suspend fun run(): Any? {
        return with(device) {
            val persistPropertyUseCase = PersistDeviceUseCase()
            val input = ProtocolParam(this.bluetoothAddress, this.protocol)
            persistPropertyUseCase.execute(input).first()
            val connectDeviceUseCase = ConnectDeviceUseCase()
            val connectParams = DevicePropertiesBuilder.build(this, this.bluetoothAddress)
            connectDeviceUseCase.connect(ConnectParams(connectParams)).first()
        }
    }
}
