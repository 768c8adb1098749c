/*
 * Adapts an upstream flow for one device: caseId picks the branch, which either rebuilds a
 * property list into a DeviceWithProperties or passes on only values whose address or string
 * equals deviceId. Both deviceId and downstream must be set before the first emit, or the lateinit
 * access throws.
 */
package unnamed

import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.properties.BaseProperty
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlinx.coroutines.flow.FlowCollector

class DevicePropertiesMapper(case: Int) : FlowCollector<Any?> {
    val caseId: Int = case
    lateinit var deviceId: String
    lateinit var downstream: FlowCollector<Any?>

    override suspend fun emit(upstream: Any?) {
        when (caseId) {
            0 -> {
                // Each element is wrapped one-to-one, so an empty list still emits a
                // DeviceWithProperties with no properties.
                val list = upstream as List<BaseProperty>
                val classList = list.map {
                    DeviceProperty(it)
                }
                downstream.emit(
                    DeviceWithProperties(
                        deviceId,
                        classList
                    )
                )
            }
            1 -> {
                val upstreamZ = upstream as DeviceEvent
                // A DeviceEvent that carries no address is dropped, as is one addressed to another
                // device.
                if (upstreamZ is AddressedDeviceEvent) {
                    if (upstreamZ.address == deviceId) {
                        downstream.emit(upstream)
                    }
                }
            }

            2 -> {
                if ((upstream as String) == deviceId) {
                    downstream.emit(upstream)
                }
            }

            3 -> {
                if ((upstream as String) == deviceId) {
                    downstream.emit(upstream)
                }
            }

            else -> {
                // Every caseId other than 0 to 3 lands here; a value that is not an AddressHolder
                // throws ClassCastException.
                val upstreamZx = upstream as AddressHolder
                if (upstreamZx.address() == deviceId) {
                    downstream.emit(upstream)
                }
            }
        }
    }
}
