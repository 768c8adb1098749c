/*
 * For one device, streams either its ACTIVE_SOURCE property (caseIndex 0) or its CONNECTION_STATE
 * property (any other index) from the repository. Every value passes through a
 * DevicePropertyLookup, which forwards it into the given collector. The lookup is given the use
 * case, the device and the downstream collector before collection starts. emitAll suspends the
 * caller until the property flow completes.
 */
package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class DevicePropertyReader(
    private val useCase: ViennaUseCase<*, *>,
    private val caseIndex: Int
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, device: DeviceWithProperties) {
        // Any nonzero caseIndex takes the connection-state branch, not only 1.
        if (caseIndex != 0) {
            // Branch 1: fetch CONNECTION_STATE
            val states = (useCase.repository as DevicePropertyRepository)
                .observeDeviceProperty(device.bluetoothAddress, Property.CONNECTION_STATE)
            // Wrapping the lookup in a Flow delays creating it until emitAll collects, so each
            // collection gets its own lookup instance.
            collector.emitAll(object : Flow<Any?> {
                override suspend fun collect(collector: FlowCollector<Any?>) {
                    // Each emitted property goes through the lookup, which forwards to the downstream collector
                    val lookup = DevicePropertyLookup(1)
                    // All three fields must be set before states.collect runs, because the lookup
                    // itself acts as the collector.
                    lookup.downstream = collector
                    lookup.useCase = useCase
                    lookup.device = device
                    states.collect(lookup)
                }
            })
        } else {
            // Branch 0: fetch ACTIVE_SOURCE
            val sources = (useCase.repository as DevicePropertyRepository)
                .observeDeviceProperty(device.bluetoothAddress, Property.ACTIVE_SOURCE)
            collector.emitAll(object : Flow<Any?> {
                override suspend fun collect(collector: FlowCollector<Any?>) {
                    // Each emitted property goes through the lookup, which forwards to the downstream collector
                    val lookup = DevicePropertyLookup(0)
                    lookup.downstream = collector
                    lookup.useCase = useCase
                    lookup.device = device
                    sources.collect(lookup)
                }
            })
        }
    }
}
