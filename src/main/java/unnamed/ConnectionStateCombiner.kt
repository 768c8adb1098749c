package unnamed

import com.apple.vienna.v5.data.database.Property
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged

class ConnectionStateCombiner(val useCase: DeviceAddressUseCase, val input: DeviceAddressInput) {

    suspend fun combine(collector: FlowCollector<Any?>) {
        // distinctUntilChanged stops repeated values from re-running the reducer.
        val connectionStateFlow = PropertyFlowAdapter(5).apply {
            upstream = (useCase.getRepository() as DevicePropertyRepository)
                .observeProperty(input.address, Property.CONNECTION_STATE)
        }.distinctUntilChanged()
        val activeSourceStream = PropertyFlowAdapter(6).apply {
            upstream = (useCase.getRepository() as DevicePropertyRepository)
                .observeProperty(input.address, Property.ACTIVE_SOURCE)
        }.distinctUntilChanged()

        // combine emits only after both flows have emitted once, then on any change. collect
        // suspends until both flows complete.
        kotlinx.coroutines.flow.combine(
            connectionStateFlow,
            activeSourceStream,
            ConnectionStateReducer(StateHolder(0), useCase, collector, StateHolder(0))
        ).collect()
    }
}
