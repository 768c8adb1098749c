/*
 * Checks the service's active SPP connection for one device. If it is connected, the connection is
 * attached to the session and the device is reported as connected. Otherwise the connection is
 * refreshed, and for a legacy connection it is attached and a fresh monitoring job is launched on
 * the session's scope.
 */
package unnamed

import kotlinx.coroutines.flow.first
import android.bluetooth.BluetoothDevice
import com.apple.vienna.v5.data.models.SppConnection
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService
import java.util.Objects
import kotlinx.coroutines.launch

class ConnectionStateCheck(
    private val service: BeatsRemoteService,
    private val device: BluetoothDevice
) : suspend (BeatsProperties, BeatsDeviceBridge) -> Unit {
    override suspend fun invoke(event: BeatsProperties, session: BeatsDeviceBridge) {
        // The check does nothing when no connection is active or the active one is not an
        // SppConnection.
        val connection = BeatsRemoteService.activeConnection as? SppConnection ?: return
        val isConnected = connection.client.isConnected()
        if (isConnected) {
            val address = device.address
            session.connection = connection
            ConnectedDeviceUseCase().execute(ConnectedDeviceParams(address))
            return
        }
        // first() suspends until the refresh flow emits, and the cast throws if that value is not
        // a UseCaseResult.
        val result = (
            RefreshSppConnectionUseCase().executeWithParams(RefreshSppConnectionParams(device.address))
        ).first() as UseCaseResult
        service.tag
        Objects.toString(result)
        if (connection.isLegacy) {
            session.connection = connection
            val monitor = session.delegate
            val scope = session.scope
            // Replace any running monitoring job for the legacy connection.
            monitor.job?.cancel(null)
            monitor.job = scope.launch(block = UseCaseLambda(monitor, connection, scope, null, 10))
        }
    }
}
