package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import java.lang.invoke.VarHandle

/**
 * kind 0 disconnects. kind 1 collects connection-state updates and kind 2 collects received data,
 * both into a GattStateCallback that targets pairing.
 */
class DeviceStateCoroutine(
    @JvmField val pairing: PairingController,
    jq: CoroutineContinuation?,
    @JvmField val kind: Int
) : CoroutineLambda(2, jq), BinaryFunction {

    @JvmField var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.instance
        val scope = p1 as CoroutineScopeOwner
        val completion = p2 as CoroutineContinuation
        return when (kind) {
            0 -> (create(completion, scope) as DeviceStateCoroutine).invokeSuspend(unit)
            1 -> (create(completion, scope) as DeviceStateCoroutine).invokeSuspend(unit)
            else -> (create(completion, scope) as DeviceStateCoroutine).invokeSuspend(unit)
        }
    }

    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        return when (kind) {
            0 -> DeviceStateCoroutine(pairing, completion, 0)
            1 -> DeviceStateCoroutine(pairing, completion, 1)
            else -> DeviceStateCoroutine(pairing, completion, 2)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var r2: Any? = null
        when (kind) {
            0 -> {  // --- disconnect ---
                val lr = COROUTINE_SUSPENDED
                var r = result
                if (label != 0) {
                    if (label == 1) {
                        ResultHolder.check(r)
                    } else {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        r = null
                    }
                } else {
                    ResultHolder.check(r)
                    val connection = pairing.connection
                    label = 1
                    // Label 1 is set before disconnect. Its result, a value or the suspended
                    // marker, is returned unchanged.
                    r = (connection as BluetoothGattTransport).disconnect(null, this)
                    if (r == lr) r = lr
                }

                return r
            }
            1 -> {  // --- collect connection state ---
                val lr = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return r2
                    }
                    ResultHolder.check(result)
                } else {
                    ResultHolder.check(result)
                    val d = (pairing.connection as BluetoothGattTransport).connectionState
                    val gu = GattStateCallback(0)
                    gu.target = pairing
                    // This fence publishes the collector's target before the collector is handed
                    // to collect.
                    VarHandle.storeStoreFence()
                    label = 1
                    if (d.updates.collect(gu, this) == lr) return lr
                }

                // When collection ends, kind 1 returns null, while kind 2 returns Unit.
                ContinuationBase.log()
                return r2
            }
            else -> {  // --- collect received data ---
                val lr = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return r2
                    }
                    ResultHolder.check(result)
                } else {
                    ResultHolder.check(result)
                    val rb = DeferredResult.flow(
                        (pairing.connection as BluetoothGattTransport).receivedData
                    )
                    val gu = GattStateCallback(1)
                    gu.target = pairing
                    VarHandle.storeStoreFence()
                    label = 1
                    if (rb.collect(gu, this) == lr) return lr
                }
                r2 = UnitValue.instance
                return r2
            }
        }
    }
}
