/*
 * Runs one of three coroutine bodies against the pairing controller's connection, picked by kind.
 * Kind 0 disconnects the BluetoothGattTransport, kind 1 collects its connectionState flow, and
 * kind 2 collects its receivedData flow with nulls dropped. Each collector is a GattStateCallback
 * whose target is the pairing controller. invoke builds a fresh copy through create and starts it
 * with a Unit result, and invokeSuspend is entered again on each resume, with label telling a
 * first run from a resume after the single suspension point. The connection must be a
 * BluetoothGattTransport, or the casts throw.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import java.lang.invoke.VarHandle

class DeviceStateCoroutine(
    @JvmField val pairing: PairingController,
    jq: Continuation<*>?,
    @JvmField val kind: Int
) : SuspendLambda2(2, jq), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the first suspension and 1 after it; any other value makes invokeSuspend throw
     * IllegalStateException.
     */
    @JvmField var label: Int = 0

    /**
     * p1 must be a CoroutineScope and p2 a Continuation. Every kind branch does the same thing, so
     * the result is the new coroutine's first-run value, which is COROUTINE_SUSPENDED when it
     * suspended.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation<*>
        return when (kind) {
            0 -> (create(completion, scope) as DeviceStateCoroutine).invokeSuspend(kotlin.Result.success(unit))
            1 -> (create(completion, scope) as DeviceStateCoroutine).invokeSuspend(kotlin.Result.success(unit))
            else -> (create(completion, scope) as DeviceStateCoroutine).invokeSuspend(kotlin.Result.success(unit))
        }
    }

    /**
     * The copy keeps pairing and kind and starts at label 0; value is not used.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        return when (kind) {
            0 -> DeviceStateCoroutine(pairing, completion, 0)
            1 -> DeviceStateCoroutine(pairing, completion, 1)
            else -> DeviceStateCoroutine(pairing, completion, 2)
        }
    }

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        var r2: Any? = null
        when (kind) {
            0 -> {  // --- disconnect ---
                val lr = COROUTINE_SUSPENDED
                var r: Any? = result.getOrThrow()
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(r)
                    } else {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        r = null
                    }
                } else {
                    ResultChecks.throwOnFailure(r)
                    val connection = pairing.connection
                    // label is set before suspending, so the resume takes the label 1 branch and
                    // only checks the result.
                    label = 1
                    r = suspend { (connection as BluetoothGattTransport).disconnect(null) }.startCoroutineUninterceptedOrReturn(this)
                    if (r == lr) r = lr
                }

                return r
            }
            1 -> {  // --- collect connection state ---
                val lr = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return r2
                    }
                    ResultChecks.throwOnFailure(result.getOrThrow())
                } else {
                    ResultChecks.throwOnFailure(result.getOrThrow())
                    val d = (pairing.connection as BluetoothGattTransport).connectionState
                    val gu = GattStateCallback(0)
                    gu.target = pairing
                    VarHandle.storeStoreFence()
                    // Set before collecting, so a resume after suspension goes to the label 1
                    // branch instead of starting a second collection.
                    label = 1
                    if (suspend { d.collect(gu) }.startCoroutineUninterceptedOrReturn(this) == lr) return lr
                }

                // Collecting the state flow never ends (kind 1); kind 2 returns Unit when its flow ends.
                throw IllegalStateException()
                return r2
            }
            else -> {  // --- collect received data ---
                val lr = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return r2
                    }
                    ResultChecks.throwOnFailure(result.getOrThrow())
                } else {
                    ResultChecks.throwOnFailure(result.getOrThrow())
                    val rb = (
                        (pairing.connection as BluetoothGattTransport).receivedData
                    ).filterNotNull()
                    // Variant 1 receives the non-null data items, while variant 0 above receives
                    // connection states; both point back at pairing.
                    val gu = GattStateCallback(1)
                    gu.target = pairing
                    VarHandle.storeStoreFence()
                    label = 1
                    if (suspend { rb.collect(gu) }.startCoroutineUninterceptedOrReturn(this) == lr) return lr
                }
                // Reached either directly, when collection finished without suspending, or on the
                // resume after it.
                r2 = Unit
                return r2
            }
        }
    }
}
