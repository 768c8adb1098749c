package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A console action run in the fragment's lifecycle scope; kind says which. Kind 3 (the firmware
 * panel's quit button, ScreenActionListener mode 5): the transfer under way is stopped; its end
 * comes back through the transfer listener (CallbackImpl kind 23).
 */
class ScreenCoroutine(
    @JvmField val fragment: CommandFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        fragment.connectionManager?.stopTransfer()
        return Unit
    }
}
