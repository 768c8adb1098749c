/*
 * Turns each incoming DeviceProperty into the current name of the device held in device, read once
 * from the repository of useCase and passed to downstream.
 */
package unnamed

import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class DevicePropertyLookup(case: Int) : FlowCollector<Any?> {
    val caseId: Int = case
    lateinit var useCase: ViennaUseCase<*, *>
    lateinit var downstream: FlowCollector<Any?>
    lateinit var device: DeviceWithProperties

    override suspend fun emit(upstream: Any?) {
        upstream as DeviceProperty
        val repo = useCase.repository as DevicePropertyRepository
        val flow = repo.observeDeviceName(
            device.bluetoothAddress
        )
        // first() suspends until the name flow yields a value, and throws if it completes empty.
        downstream.emit(flow.first())
    }
}
