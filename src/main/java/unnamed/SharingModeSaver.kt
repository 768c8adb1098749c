/*
 * Saves a SHARING_MODE DeviceProperty, built from the params' device id and value, through the use
 * case's repository. The save flow is collected into a ForwardingCollector whose downstream is the
 * collector passed in.
 */
package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class SharingModeSaver(
    private val source: SharingModeSaveUseCase,
    private val deviceParams: DeviceParams,
) : suspend (FlowCollector<Any?>) -> Unit {
    /** The form the flow builders construct (the completion is not kept). */
    constructor(source: SharingModeSaveUseCase, deviceParams: DeviceParams, completion: Continuation<*>?) : this(source, deviceParams)

    override suspend fun invoke(collector: FlowCollector<Any?>) = run(collector)

    suspend fun run(collector: FlowCollector<Any?>) {
        val repository = source.repository
        val property = DeviceProperty(Property.SHARING_MODE, deviceParams.deviceId, deviceParams.value)
        val forwarder = ForwardingCollector(0)
        forwarder.downstream = collector
        // collect suspends until the save flow completes, so run returns only after the save flow
        // has finished.
        repository.saveProperty(property).collect(forwarder)
    }
}
