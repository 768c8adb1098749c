/*
 * Builds the flow body that watches one device's connection state and active source together. Each
 * repository stream is wrapped in PropertyFlowAdapter and passed through distinctUntilChanged, so
 * repeated equal values do not trigger another combination. ConnectionStateReducer receives the
 * latest pair and forwards to the outer collector. invoke suspends until the combined flow
 * completes.
 */
package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.data.database.Property
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged

class ConnectionStateCombiner(val useCase: DeviceAddressUseCase, val input: DeviceAddressParam, completion: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val connectionStateFlow = PropertyFlowAdapter<ConnectionState>(5).apply {
            upstream = (useCase.getRepository() as DevicePropertyRepository)
                .observeDeviceProperty(input.bluetoothAddress, Property.CONNECTION_STATE)
        }.distinctUntilChanged()
        val activeSourceStream = PropertyFlowAdapter<BeatsDevice.ActiveState>(6).apply {
            upstream = (useCase.getRepository() as DevicePropertyRepository)
                .observeDeviceProperty(input.bluetoothAddress, Property.ACTIVE_SOURCE)
        }.distinctUntilChanged()

        // combine produces no pair until both streams have emitted at least once, then one per
        // change on either side.
        kotlinx.coroutines.flow.combine(
            connectionStateFlow,
            activeSourceStream,
            ConnectionStateReducer(Ref.ObjectRef(), useCase, collector, Ref.ObjectRef())
        ).collect()
    }
}
