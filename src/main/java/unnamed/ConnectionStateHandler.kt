/*
 * Turns connection status updates into results for a single file transfer, logging each one and
 * remembering whether a connection was ever reached. When notifications are ready and the
 * connected device address matches the requested one, it emits progress 0, sends the file and then
 * emits 1. An error, or a disconnect after a connection was seen, emits a failure and finishes the
 * collector.
 */
package unnamed

import android.util.Log
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

class ConnectionStateHandler(
    private val params: TransferParam,
    private val useCase: ConnectionMonitor,
    private val collector: TransferOutcomeCollector
) : Transformer {
    /**
     * Set true by either connected state and never reset here, so it is what makes a later
     * DisconnectedState count as a failure.
     */
    private var state = false

    /**
     * Any input that is not a ConnectionStatus, null included, makes this cast throw.
     */
    override suspend fun apply(input: Any?) = handleConnectionState(input as ConnectionStatus)

    private suspend fun handleConnectionState(connectionState: ConnectionStatus) {
        ViennaUseCase.Log.d(useCase.getTag(), "Connection state: $connectionState")

        when (connectionState) {
            is ConnectedState -> {
                state = true
                ViennaUseCase.Log.d(useCase.getTag(), "GATT physically connected, waiting for service discovery...")
            }
            is NotificationsEnabledState -> {
                // Set before the address check, so even a mismatched device makes a later
                // disconnect fail the transfer.
                state = true
                val connectedAddress = (useCase.transport.value as BluetoothGattTransport).gatt?.device?.address
                if (connectedAddress != params.bluetoothAddress) {
                    ViennaUseCase.Log.d(
                        useCase.getTag(),
                        "Ignoring Ready - connected to $connectedAddress but expecting ${params.bluetoothAddress}"
                    )
                    // Emits nothing, so the transfer keeps waiting for a later status.
                    return
                }

                // Success(0) marks the start and Success(1) is emitted once sendFile has returned.
                collector.results.emit(UseCaseResult.Success(0))
                (useCase.getRepository() as DevicePropertyRepository).connection?.client?.sendFile(
                    params.filePath,
                    params.mtuSize,
                    true
                )
                collector.results.emit(UseCaseResult.Success(1))
            }
            is ErrorState -> {
                ViennaUseCase.Log.d(useCase.getTag(), "Error connecting over GATT: ${connectionState.message}")
                collector.results.emit(UseCaseResult.Fail())
                // Finishing with null ends the result stream after the failure has been emitted.
                collector.finish(null)
            }
            is DisconnectedState -> {
                // Only close flow if we had actually connected before
                if (state) {
                    ViennaUseCase.Log.d(useCase.getTag(), "GATT disconnected after successful connection - sending failure and closing flow")
                    collector.results.emit(UseCaseResult.Fail())
                    collector.finish(null)
                } else {
                    // Ignore initial Disconnected state - it's just the initial state before connection started
                    ViennaUseCase.Log.d(useCase.getTag(), "Ignoring initial Disconnected state before connection")
                }
            }
            else -> {}
        }
    }
}
