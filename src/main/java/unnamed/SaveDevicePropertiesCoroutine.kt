/*
 * Saves a device's protocol and a creation timestamp, both keyed by its Bluetooth address, in one
 * setProperties call on the use case's repository. It then collects the update results into the
 * collector that useCase.collectors builds from the downstream collector.
 */
package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.FlowCollector

class SaveDevicePropertiesCoroutine(
    val useCase: ViennaUseCase<*, *>,
    val params: ProtocolParam
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val repository = useCase.repository
        // The timestamp is read on each invocation, so running this again saves a newer value.
        val deviceProperties = listOf(
            DeviceProperty(
                Property.PROTOCOL,
                params.bluetoothAddress,
                params.protocol
            ),
            DeviceProperty(
                Property.CREATION_TIMESTAMP,
                params.bluetoothAddress,
                System.currentTimeMillis()
            )
        )
        val propertyUpdatedFlow = repository.setProperties(deviceProperties, true)
        val perform = useCase.collectors(collector)
        propertyUpdatedFlow.collect(perform)
    }

}
