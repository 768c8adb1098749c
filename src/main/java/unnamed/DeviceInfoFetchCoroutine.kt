/*
 * Runs as a suspend lambda state machine that builds a partner-mode flow from the legacy device's
 * bluetooth address and the TWS mode, then collects it. label records where to resume: 0 builds
 * the flow, 1 resumes after building, and 2 resumes after collection. Either suspension point
 * returns COROUTINE_SUSPENDED, and completion returns Unit.
 */
package unnamed

import com.apple.beats.BeatsClient
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class DeviceInfoFetchCoroutine(
    val legacy: BeatsDeviceLegacy,
    val tws: BeatsClient.TwsMode,
    completion: Continuation<*>?
) : SuspendLambda2(2, completion), (Any?, Any?) -> Any? {
    /**
     * 0 before the first run, 1 while flow creation is suspended, 2 while collection is suspended.
     */
    var label = 0

    /**
     * Each invoke creates a fresh copy, so label starts at 0 for every run.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as CoroutineScope?
        return (create(completion as Continuation<*>?, coroutineScope) as DeviceInfoFetchCoroutine).invokeSuspend(kotlin.Result.success(Unit))
    }

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        return DeviceInfoFetchCoroutine(legacy, tws, completion)
    }

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        // A failed resumption throws here, before any branch runs.
        var outcome: Any? = result.getOrThrow()
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(outcome)
                val tb = SetPartnerModeUseCase()
                val deviceModels = SetPartnerModeParams(legacy.bluetoothAddress, tws)
                // label is set before the call, so a resumption lands in branch 1.
                label = 1
                outcome = kotlinx.coroutines.flow.flow(PartnerModeCheck(tb, deviceModels))
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            // Resumed after building; execution falls through to collect the flow it was given.
            1 -> ResultChecks.throwOnFailure(outcome)

            2 -> {
                ResultChecks.throwOnFailure(outcome)
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val twsMode = outcome as Flow<*>
        label = 2
        // This object is the continuation, so a suspended collect later resumes in branch 2.
        if (Coroutines.collect(twsMode, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
