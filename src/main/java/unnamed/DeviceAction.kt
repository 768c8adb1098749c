package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The device's answer to one command (kind: which command's lambda), handed to the suspended
 * caller: true on success, false on failure.
 */
class DeviceAction(val kind: Int) : Completion {
    var continuation: Continuation<Boolean>? = null

    override fun onSuccess() {
        continuation?.resume(true)
    }

    override fun onFailure() {
        continuation?.resume(false)
    }
}
