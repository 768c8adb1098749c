package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * R8 merged suspend blocks; kind 12 runs on the main thread once the localized assets are stored:
 * for each feature it starts DeviceTaskCoroutine2's id 26 on the manager's scope, which publishes
 * the feature if its media changed.
 */
class FeatureUpdateBlock(
    private val binding: MergedLambda?,
    private val changes: Map<String, Boolean>,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        12 -> {
            val manager = binding!!.target
            for (feature in AssetFeature.values()) {
                @Suppress("UNCHECKED_CAST")
                binding.scope.launch(block = DeviceTaskCoroutine2(changes, feature, manager, null, 26) as suspend CoroutineScope.() -> Unit)
            }
        }
        else -> throw IllegalStateException("FeatureUpdateBlock kind $kind has not joined yet")
    }
}
