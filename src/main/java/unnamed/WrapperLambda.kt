package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector a filterNotNull step hands each value to (R8 merged several flow-step collectors into
 * this class; kind 21, DeviceTaskCoroutine2's, is the one built code makes): passes the values that
 * are not null on to capture1.
 */
class WrapperLambda(val kind: Int) : FlowCollector<Any?> {
    lateinit var capture1: FlowCollector<Any?>

    override suspend fun emit(value: Any?) {
        if (value != null) {
            capture1.emit(value)
        }
    }
}
