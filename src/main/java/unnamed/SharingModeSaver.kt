package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlinx.coroutines.flow.FlowCollector

class SharingModeSaver(
    private val source: DevicePropertyCollector,
    private val deviceParams: DeviceParams,
) {
    suspend fun run(collector: FlowCollector<Any?>) {
        val repository = source.repository
        val property = DeviceProperty(Property.SHARING_MODE, deviceParams.deviceId, deviceParams.value)
        // The forwarder gets the caller's collector before collection starts, so save results
        // reach it.
        val forwarder = ForwardingCollector()
        forwarder.downstream = collector
        repository.saveProperty(property).collect(forwarder)
    }
}
