package unnamed

import android.util.Log
import kotlin.coroutines.Continuation

/**
 * Suspend blocks of the Find My view model. Kind 1 logs each connection event on its way to the
 * screen's collector, under the view model's log tag.
 */
class ViewModelLambda(
    val viewModel: DeviceMapperViewModel,
    completion: Continuation<Any?>?,
    val kind: Int
) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        Log.d(viewModel.tag, "connection event: $event")
    }
}
