/*
 * Marks one device as disconnected in the stored properties: it reads the current connection state
 * once and, unless it is already NOT_CONNECTED, starts a location update and saves a disconnection
 * time with the NOT_CONNECTED state. Success is emitted both when this work is done and when the
 * device was already disconnected; only a missing address gives Fail.
 */
package unnamed

import android.util.Log
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DisconnectDeviceLambda constructor(bindingContext: DisconnectParams, bc: DisconnectDeviceUseCase) {
    private val bindingContext: DisconnectParams = bindingContext
    private val bc: DisconnectDeviceUseCase = bc

    suspend fun invoke(emit: FlowCollector<UseCaseResult<Any?>>) {
        val address = bindingContext.bluetoothAddress
        // Without an address nothing is read or written; Fail is emitted and the method ends.
        if (address == null) {
            emit.emit(UseCaseResult.Fail())
            return
        }
        val tag = bc.logTag
        ViennaUseCase.Log.d(tag, "invoke")

        val useCase = bc.repository as DevicePropertyRepository
        val flow = useCase.observeDeviceProperty(
            address,
            Property.CONNECTION_STATE
        )
        val existingState = flow.first()

        if (existingState == ConnectionState.NOT_CONNECTED) {
            ViennaUseCase.Log.d(
                tag, "device already disconnected."
            )
        } else {
            // Launched in the use case scope and not awaited, so it runs alongside the save below
            // in no fixed order.
            bc.scope.launch(
                block = LocationPropertyUpdater(null, bindingContext, bc)
            )

            // Both properties go in one saveProperties call, so time and state are written
            // together; the timestamp is milliseconds since the epoch.
            val list = mutableListOf<DeviceProperty>()
            list.add(
                DeviceProperty(
                    Property.DISCONNECTION_TIME,
                    bindingContext.bluetoothAddress,
                    System.currentTimeMillis()
                )
            )
            list.add(
                DeviceProperty(
                    Property.CONNECTION_STATE,
                    bindingContext.bluetoothAddress,
                    ConnectionState.NOT_CONNECTED
                )
            )

            // grab the result
            val result = bc.repository.saveProperties(list).first()
            ViennaUseCase.Log.d(tag, "result: $result")
        }
        emit.emit(UseCaseResult.Success())
    }
}
