/*
 * Writes the device's partner mode property through the owner's repository and turns the first
 * update event into a Boolean result. Only a DisconnectedState2 event maps to false; any other
 * event maps to true.
 */
package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Stores the partner mode property for a device and emits whether the write succeeded.
 */
class PartnerModeCheck(
    private val owner: SetPartnerModeUseCase,
    private val request: SetPartnerModeParams
) : suspend (FlowCollector<UseCaseResult<Boolean>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UseCaseResult<Boolean>>) {
        // first() suspends until the update flow emits, and it throws if the flow completes
        // without emitting.
        val event = owner.repository.updateDeviceProperty(
            DeviceProperty(
                Property.PARTNER_MODE,
                request.address,
                request.value
            )
        ).first()

        if (event == DisconnectedState2) {
            collector.emit(UseCaseResult.Success(false))
            return
        }

        collector.emit(UseCaseResult.Success(true))
    }
}
