/*
 * Switches device connection-state properties to not connected and reports a success with no
 * payload once the change has been saved.
 */
package unnamed

import android.util.Log
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class ResetDevicesConnectionStatesContinuation(
    private val useCase: ResetDevicesConnectionStatesUseCase
) {

    suspend operator fun invoke(collector: FlowCollector<UseCaseResult<Any?>>) {

        val devices = useCase.repository.updateProperty(
            Property.CONNECTION_STATE,
            ConnectionState.CONNECTED
        ).first()

        // Devices without a connection-state property are skipped, and each remaining property is
        // copied with only its raw value changed, so an empty device list leads to saving an empty
        // list.
        val updatedProperties = devices.mapNotNull { device ->
            device.getProperty(Property.CONNECTION_STATE)?.copy(
                rawValue = ConnectionState.NOT_CONNECTED
            )
        }

        val result = useCase.repository.saveProperties(updatedProperties).first()
        ViennaUseCase.Log.d(useCase.tag, "ResetDevicesConnectionStatesUseCase result: $result")

        collector.emit(UseCaseResult.Success())
    }
}
