package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class GetFeatureNamesCoroutine(
    private val bridge: BeatsDeviceBridge,
    private val properties: BeatsProperties
) {
    suspend fun run(scope: CoroutineScope): Array<String> {
        // The bridge call runs on IO as a child of the caller's scope.
        val deferred = scope.async(Dispatchers.IO) {
            bridge.getFeatures(properties)
        }
        val features: Iterable<BeatsDevice.Feature> = deferred.await()
        // Returns the enum constant names in the order the bridge yields them.
        return features.map { it.name }.toTypedArray()
    }
}
