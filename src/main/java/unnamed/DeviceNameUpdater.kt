/*
 * Trims the requested name and rejects it unless validation returns VALID. It then writes the name
 * to the repository as the device's NAME property and waits for the first outcome. The connection
 * manager's current device is renamed locally before the outcome is reported, whether or not the
 * repository accepted the change.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.application.managers.SingleDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

/**
 * Validates and stores a new device name, renames the connected single device and emits the outcome.
 */
class DeviceNameUpdater(
    private val params: DeviceNameParams,
    private val useCase: DeviceNameUseCase,
) : suspend (FlowCollector<UseCaseResult<Unit>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UseCaseResult<Unit>>) {
        val deviceName = params.name.trim()
        // Validation sees the trimmed name, so surrounding whitespace never reaches the validator,
        // the repository or the device.
        if (DeviceNameUseCase.validateName(deviceName) != ValidationState.VALID) {
            collector.emit(UseCaseResult.Fail())
            // An invalid name emits exactly one Fail and returns before anything is written or
            // renamed.
            return
        }
        // first() suspends until the update flow yields its first outcome and ignores any later
        // ones.
        val result =
            (
                useCase.repository.updateProperty(
                    DeviceProperty(
                        Property.NAME,
                        params.deviceId,
                        deviceName,
                    ),
                )
            ).first()
        // getCurrentDevice is called twice, so the device renamed is whichever one is current at
        // the second call.
        if ((useCase.deviceManager.value as ConnectionManager2).getCurrentDevice() is SingleDevice) {
            (useCase.deviceManager.value as ConnectionManager2).getCurrentDevice()?.setDeviceName(deviceName)
        }
        when (result) {
            DisconnectedState2 -> collector.emit(UseCaseResult.Fail())
            // Unlike the use cases' onCollect, a timed-out update is reported as failure.
            OutcomeTimeout -> collector.emit(UseCaseResult.Fail())
            ConnectedState2 -> collector.emit(UseCaseResult.Success())
        }
    }
}
