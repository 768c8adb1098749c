package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One stored property's values as ConnectionStateCombiner combines them: kind 5 a
 * CONNECTION_STATE (ConnectionState), kind 6 an ACTIVE_SOURCE (BeatsDevice.ActiveState). The
 * upstream (the repository's observeDeviceProperty) gives null while the property is not
 * stored; those are skipped.
 */
class PropertyFlowAdapter<T : Any>(val kind: Int) : Flow<T> {
    lateinit var upstream: Flow<Any?>

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect { value ->
            if (value != null) {
                // A value of another type throws ClassCastException here.
                val typed: Any = if (kind == 5) value as ConnectionState else value as BeatsDevice.ActiveState
                collector.emit(typed as T)
            }
        }
    }
}
