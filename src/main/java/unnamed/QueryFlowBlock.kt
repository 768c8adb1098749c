package unnamed

import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.properties.BaseProperty
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Re-emits property rows of a Room query flow as devices: kind 9, the rows of several devices
 * grouped by address (owner is the repository); kind 10, the rows of the device whose address is
 * owner, as that device.
 */
class QueryFlowBlock(
    val source: Flow<Any?>,
    val continuation: Continuation<*>?,
    val owner: Any?,
    val kind: Int
) : FlowBlock {
    override suspend fun run(collector: FlowCollector<Any?>) {
        source.collect { rows ->
            collector.emit(
                when (kind) {
                    9 -> QueryRowsMapper.groupDevices(rows as List<*>)
                    else -> DeviceWithProperties(owner as String, (rows as List<*>).map { DeviceProperty(it as BaseProperty) })
                }
            )
        }
    }
}
