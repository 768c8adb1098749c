package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.apple.vienna.v4.application.managers.DeviceEventHandler

class ConnectionTask(
    private val target: BeatsDeviceBridge,
    private val first: Int,
    private val value: Int,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Both secondary constructors set first to 0 and differ only in argument order.
     */
    constructor(value: Int, target: BeatsDeviceBridge, kind: Int) : this(target, 0, value, kind)

    constructor(target: BeatsDeviceBridge, value: Int, kind: Int) : this(target, 0, value, kind)

    /** The forms BeatsDeviceBridge and LegacyConnectionCheck launch (with the launch's completion). */
    constructor(value: Int, target: BeatsDeviceBridge, completion: Continuation<*>?, kind: Int) : this(target, 0, value, kind)

    constructor(target: BeatsDeviceBridge, first: Int, value: Int, completion: Continuation<*>?, kind: Int) : this(target, first, value, kind)

    constructor(target: BeatsDeviceBridge, value: Int, completion: Continuation<*>?, kind: Int) : this(target, 0, value, kind)

    // Each kind is a separate task; kinds 3, 4, 6 and 7 forward both values to the manager's listener.
    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind not listed, including values above 7, falls through to notifyReceived.
        when (kind) {
            2 -> {
                (kotlinx.coroutines.flow.flow<Any?>(ActionLambda(DeviceValueUseCase(), DeviceValueParams(target.address, value), null, 16))).first()
                withContext(Dispatchers.Main, ConnectionManagerCoroutine(target, value, null, 2))
            }
            // A null listener skips the notification; a listener of another type throws
            // ClassCastException.
            3 -> (target.delegate.manager as DeviceEventHandler?)?.onEndCallControlChanged(first, value)
            4 -> (target.delegate.manager as DeviceEventHandler?)?.onChargeStateChanged(first, value)
            5 -> {
                (kotlinx.coroutines.flow.flow<Any?>(DeviceOptionFlowLambda(DeviceOptionUseCase(), DeviceOptionParams(target.address, value), null))).first()
                withContext(Dispatchers.Main, ConnectionManagerCoroutine(target, value, null, 4))
            }
            6 -> (target.delegate.manager as DeviceEventHandler?)?.onSharingModeChanged(first, value)
            else -> (target.delegate.manager as DeviceEventHandler?)?.onSharingChannelChanged(first, value)
        }
    }
}
