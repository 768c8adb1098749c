package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import java.util.Objects

class ConnectionTask(
    private val target: DeviceController,
    private val first: Int,
    private val value: Int,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Both secondary constructors set first to 0 and differ only in argument order.
     */
    constructor(value: Int, target: DeviceController, kind: Int) : this(target, 0, value, kind)

    constructor(target: DeviceController, value: Int, kind: Int) : this(target, 0, value, kind)

    // Each kind is a separate task; kinds 3, 4, 6 and 7 forward both values to the manager's listener.
    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind not listed, including values above 7, falls through to notifyReceived.
        when (kind) {
            0 -> {
                val result = (ModeUseCase().execute(ModeRequest(value, null))).first() as UseCaseResult
                Objects.toString(result)
                // The result lambda is dispatched only when the mode use case succeeds.
                if (result is UseCaseResult.Success) {
                    en.a0(rp2.a, DeviceResultLambda(target, value, null, 0))
                }
            }
            // Kind 1 dispatches a new kind-0 task with the same target and value.
            1 -> en.a0(dx0.i, ConnectionTask(value, target, 0))
            2 -> {
                (kotlinx.coroutines.flow.flow(UseCaseLambda(DeviceValueUseCase(), DeviceValueParams(target.address, value), null, 16))).first()
                en.a0(rp2.a, DeviceResultLambda(target, value, null, 2))
            }
            // A null listener skips the notification; a listener of another type throws
            // ClassCastException.
            3 -> (target.manager.listener as DeviceEventListener?)?.notifyUpdated(first, value)
            4 -> (target.manager.listener as DeviceEventListener?)?.notifyChanged(first, value)
            5 -> {
                (kotlinx.coroutines.flow.flow(DeviceOptionFlowLambda(DeviceOptionUseCase(), DeviceOptionParams(target.address, value), null))).first()
                en.a0(rp2.a, DeviceResultLambda(target, value, null, 4))
            }
            6 -> (target.manager.listener as DeviceEventListener?)?.notifyApplied(first, value)
            else -> (target.manager.listener as DeviceEventListener?)?.notifyReceived(first, value)
        }
    }
}
