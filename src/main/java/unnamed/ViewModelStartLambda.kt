package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The block a screen launches once its view model is resolved; kind says whose. Kind 1: the
 * command console follows its view model's loading state, and the send button works only while
 * the console is not waiting for a device.
 */
class ViewModelStartLambda(
    @JvmField val fragment: CommandFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = {
            (fragment.viewModel.loading as StateFlow<Boolean>).collect { loading ->
                fragment.binding?.sendCommandButton?.isEnabled = !loading
            }
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
