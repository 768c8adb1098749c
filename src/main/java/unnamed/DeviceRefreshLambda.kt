/*
 * Reconnects one stored device when nothing is connected. It reads the device record for the given
 * address from the repository, copies its fields into an ActionEvent and hands that to a
 * DeviceConnector built from the same app, manager and repository. Whatever happens, the app's
 * fakeDeviceConnecting flag is reset at the end.
 */
package unnamed

import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.ConnectionManager2
import kotlinx.coroutines.CoroutineScope

class DeviceRefreshLambda(
    private val manager: ConnectionManager2,
    private val app: ViennaApp,
    private val address: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Returning here still runs the finally block, so the flag is cleared even when no
            // connect is tried.
            if (manager.getConnectedDevice() != null) {
                return
            }

            val repository = DeviceRepository.getInstance(app)
            val device = repository.getDevice(address)

            if (device != null) {
                // Null name, firmware and product name become empty strings.
                val model = ActionEvent(
                    device.bluetoothAddress,
                    device.productId,
                    device.deviceName ?: "",
                    device.deviceColor,
                    device.firmwareVersion ?: "",
                    false,
                    null,
                    0,
                    device.protocol,
                    device.batteryLevel,
                    device.productName ?: "",
                )

                val q = DeviceConnector(app, manager, repository)
                q.connect(model)
            }
        } catch (e: Exception) {
            // Failures are ignored; the flag below is cleared either way.
        } finally {
            app.fakeDeviceConnecting = false
        }
    }
}
