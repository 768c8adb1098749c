package unnamed

import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.properties.BaseProperty
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Re-emits the rows of a Room query flow as the v5 models: kind 0, rows grouped by address into
 * devices; kind 1, the rows of one device as that device (null when there is none); kind 3, one
 * row as a DeviceProperty (null when there is none).
 */
class QueryRowsMapper(
    val source: Flow<Any?>,
    val continuation: Continuation<*>?,
    val kind: Int
) : FlowBlock {
    override suspend fun run(collector: FlowCollector<Any?>) {
        source.collect { rows ->
            collector.emit(
                when (kind) {
                    0 -> (rows as Map<*, *>).map { (address, properties) ->
                        DeviceWithProperties(address as String, (properties as List<*>).map { DeviceProperty(it as BaseProperty) })
                    }
                    1 -> groupDevices(rows as List<*>).firstOrNull()
                    else -> (rows as BaseProperty?)?.let { DeviceProperty(it) }
                }
            )
        }
    }

    companion object {
        /** Groups property rows into one device per bluetooth address, in the order addresses first appear. */
        fun groupDevices(rows: List<*>): List<DeviceWithProperties> =
            rows.map { it as BaseProperty }.groupBy { it.deviceBtAddress }
                .map { (address, properties) -> DeviceWithProperties(address, properties.map { DeviceProperty(it) }) }
    }
}
