/*
 * Reads raw property values on the data source's dispatcher and keeps those whose name matches a
 * requested property. Each kept value is resolved through the repository with the force flag, and
 * the whole list is emitted once.
 */
package unnamed

import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlinx.coroutines.flow.FlowCollector

class PropertyUpdateCollector(
    private val repository: DevicePropertyRepository,
    private val properties: List<DeviceProperty>,
    private val force: Boolean?
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        val dataSource = repository.dataSource
        val rawValues: List<ic3> = d43.g0(dataSource.dispatcher, PropertyReadBlock(dataSource, properties, null, 0))
        val updates = ArrayList<ic3>()
        // Only raw values whose name matches a requested property are converted and emitted
        for (rawValue in rawValues) {
            // If several requested properties share a name, the first one wins, and an empty
            // properties list leads to an empty emission.
            val property = properties.firstOrNull { it.name == rawValue.g }
            val update = if (property != null) {
                val name = rawValue.g
                // rawValue.h must be a Number, and toInt truncates any fraction.
                val intValue = (rawValue.h as Number).toInt()
                ic3(name, repository.resolveValue(property, intValue, force))
            } else {
                null
            }
            if (update != null) {
                updates.add(update)
            }
        }
        collector.emit(updates)
    }
}
