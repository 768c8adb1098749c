/*
 * Records that the HRM state was clicked in the app for the given address and value, then turns
 * the outcome of the save into a result.
 */
package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class HrmStateClickLambda constructor(bc: UpdateHrmStateClickedOnAppUseCase, bindingContext: BluetoothValueParam) {
    private val bc: UpdateHrmStateClickedOnAppUseCase = bc
    private val bindingContext: BluetoothValueParam = bindingContext

    suspend fun invoke(emit: FlowCollector<Any?>) {
        val repository = bc.repository
        val flow =
            repository.saveProperty(
                DeviceProperty(
                    Property.HRM_STATE_CLICKED_ON_APP,
                    bindingContext.bluetoothAddress,
                    bindingContext.value
                )
            )
        // A connected outcome or a timeout both count as success with true; a disconnected outcome
        // gives Fail(false); any other value emits nothing.
        when (flow.first()) {
            DisconnectedState2 -> emit.emit(
                UseCaseResult.Fail(false)
            )
            OutcomeTimeout, ConnectedState2 -> emit.emit(
                UseCaseResult.Success(true)
            )
        }
    }
}
