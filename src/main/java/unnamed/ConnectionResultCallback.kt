package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes its continuation with the device's answer to a status request: true on success. */
class ConnectionResultCallback(val kind: Int) : Completion {
    var continuation: Continuation<Boolean>? = null

    override fun onSuccess() {
        continuation?.resume(true)
    }

    override fun onFailure() {
        continuation?.resume(false)
    }
}
