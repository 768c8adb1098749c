package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

/** The form DeviceConnectionHandler.onDeviceProperties launches on the service's scope (with the launch's completion). */
class DeviceReconnectCoroutine(
    private val remoteService: BeatsRemoteService,
    private val deviceAddress: String,
    private val settings: BeatsProperties,
    private val useCase: TernaryFunction,
    private val state: DeviceConnectionHandler,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = deviceReconnectCoroutine(remoteService, deviceAddress, settings, useCase, state)
}

/**
 * Device reconnect coroutine.
 *
 * @param remoteService  The BeatsRemoteService instance
 * @param deviceAddress  Fallback Bluetooth address when no active connection provides one
 * @param settings       BeatsProperties for the device
 * @param useCase        Handler invoked with the settings once the reconnect steps are done
 * @param state          DeviceConnectionHandler whose parent task is handed to useCase
 */
suspend fun deviceReconnectCoroutine(
    remoteService: BeatsRemoteService,
    deviceAddress: String,
    settings: BeatsProperties,
    useCase: TernaryFunction,
    state: DeviceConnectionHandler
) {
    Objects.toString(remoteService.skipReconnectState)

    // Wait while connected, clearing the skip-reconnect state once it is 5 seconds old
    while (remoteService.isConnected()) {
        val skipState = remoteService.skipReconnectState
        // Clears when there is no skip state or it is at least 5000 ms old. For example, a state
        // stamped at 10000 is cleared once the clock reads 15000.
        if (skipState == null || System.currentTimeMillis() - skipState.timestamp >= 5000L) {
            Objects.toString(remoteService.skipReconnectState)
            remoteService.clearSkipReconnectState()
        }
        Objects.toString(remoteService.skipReconnectState)
        // Polls every 500 ms, so the steps below start within about half a second of the service
        // reporting disconnected.
        delay(500L)
    }

    // Clear skip-reconnect flags
    AppContainer.getInstance(remoteService).setSkipReconnect(null)
    AppContainer.getInstance(remoteService).preferences.edit()
        .putBoolean("key_skip_reconnect_screen", false)
        .apply()

    // Get connected device address
    val connected = BeatsRemoteService.activeConnection?.bluetoothDevice?.address ?: deviceAddress
    val repository = DeviceCatalog.create(remoteService)
    val syncRequest = SyncRequest(connected, settings, repository = repository)
    // collect() suspends until the sync flow completes, so ear cushion sync never starts before
    // it.
    DeviceSyncUseCase().execute(syncRequest).collect()

    // Ear cushion sync
    if (settings.earCushionInfo.isNotEmpty()) {
        flow(
            EarCushionSyncAction(
                EarCushionSnapshot(
                    BeatsRemoteService.activeConnection?.bluetoothDevice?.address ?: deviceAddress,
                    settings.earCushionInfo.toTypedArray()
                ),
                EarCushionManager()
            )
        ).collect()
    }

    // Update connection state
    ConnectionStateUseCase().let { useCase2 ->
        val params = ConnectionStateParams(
            address = BeatsRemoteService.activeConnection?.bluetoothDevice?.address ?: deviceAddress,
            value = BeatsDevice.FirmwareUpdateState.NONE
        )
        flow(FirmwareStateWriteCoroutine(useCase2, params)).collect()
    }

    Objects.toString(BeatsRemoteService.activeConnection)
    // Runs only after every flow above has completed.
    useCase.invoke(settings, state.parentTask)
}
