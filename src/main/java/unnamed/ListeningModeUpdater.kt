/*
 * Saves the listening-mode-clicked flag for one Bluetooth address as a device property, then maps
 * the repository's first response to a single result emitted to this collector.
 */
package unnamed

import kotlinx.coroutines.flow.first
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

/** Stores that the listening mode was clicked in the app and emits the outcome. */
suspend fun FlowCollector<UseCaseResult<Boolean>>.listeningModeUpdater(
    repositoryProvider: UpdateAppStateClickedUseCase,
    setting: BluetoothToggleParam,
) {
    val deviceRepo = repositoryProvider.repository
    // first() waits for only the first response of the save flow.
    val responseResult =
        (
            deviceRepo.saveProperty(
                DeviceProperty(
                    Property.LISTENING_MODE_CLICKED_ON_APP,
                    setting.bluetoothAddress,
                    setting.enabled,
                ),
            )
        ).first()
    when (responseResult) {
        DisconnectedState2 -> emit(UseCaseResult.Fail(false))
        // A timeout is reported as success, the same as ConnectedState2.
        ConnectedState2,
        OutcomeTimeout,
            -> emit(UseCaseResult.Success(true))
    }
}
