/*
 * Writes the firmware update state for the request's address and value through the repository,
 * then collects the returned flow and relays its values to this block's collector.
 */
package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlinx.coroutines.flow.FlowCollector

class FirmwareStateWriteCoroutine(
  val connectionStateUseCase: ConnectionStateUseCase,
  val request: ConnectionStateParams
) : suspend (FlowCollector<Any?>) -> Unit {

  override suspend fun invoke(collector: FlowCollector<Any?>) {
    val repo = connectionStateUseCase.repository
    // Write the firmware update state and pass the repository's results on to the collector
    val result = repo.setDeviceProperty(
      DeviceProperty(Property.FIRMWARE_UPDATE_STATE, request.address, request.value)
    )
    // downstream has to be set before collect, because the forwarder passes each item on to it.
    val forwarder = ForwardingCollector(0)
    forwarder.downstream = collector
    result.collect(forwarder)
  }
}
