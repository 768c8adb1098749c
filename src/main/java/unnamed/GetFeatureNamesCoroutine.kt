/*
 * Fetches the names of the features supported by a device's product ID and firmware version. It
 * builds a catalog from the bridge's remote service and queries it on the IO dispatcher inside the
 * caller's scope. It then awaits the result and maps each feature to its name. Because the class
 * is itself a suspend function of CoroutineScope, invoke simply delegates to run.
 */
package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class GetFeatureNamesCoroutine(
    private val bridge: BeatsDeviceBridge,
    private val properties: BeatsProperties
) : suspend (CoroutineScope) -> Array<String> {
    /** The form BeatsDeviceBridge.getFeatureNames runs (with runBlocking's completion). */
    constructor(bridge: BeatsDeviceBridge, properties: BeatsProperties, completion: kotlin.coroutines.Continuation<*>?) : this(bridge, properties)

    override suspend fun invoke(scope: CoroutineScope): Array<String> = run(scope)

    suspend fun run(scope: CoroutineScope): Array<String> {
        val deferred = scope.async(Dispatchers.IO) {
            DeviceCatalog.create(bridge.remoteService).getFeatures(properties.productId, properties.firmwareVersion)
        }
        val features: Iterable<BeatsDevice.Feature> = deferred.await() as Iterable<BeatsDevice.Feature>
        // The array keeps the iteration order of the features the catalog returns.
        return features.map { it.name }.toTypedArray()
    }
}
