/*
 * Saves a DeviceProperty of kind GAPA, built from the request's deviceAddress and value, through
 * the source's repository. It then collects the DeferredResult that save returns into a
 * ValueHolder, whose downstream is the ValueCollector passed to invoke. label moves from 0 to 1
 * across the save and from 1 to 2 across the collect. pendingState carries the collector between
 * those two steps.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlin.jvm.internal.Intrinsics

class DeviceSyncCoroutine(
    val source: RepositoryProvider,
    val request: DeviceRequest,
    completion: CoroutineContinuation?
) : CoroutineImpl(2, completion), TwoArgFunction {
    /**
     * Resume point: 0 is before the save, 1 is after the save and 2 is after the collect.
     */
    var label: Int = 0
    var pendingState: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val collector = p1 as ValueCollector
        return (create(p2 as CoroutineContinuation, collector) as DeviceSyncCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: CoroutineContinuation, value: Any?): CoroutineContinuation {
        val c = DeviceSyncCoroutine(source, request, completion)
        // The collector must sit in pendingState, because invokeSuspend reads it from there and
        // not from a parameter.
        c.pendingState = value
        return c
    }

    override fun invokeSuspend(result: Any?): Any? {
        val collector = pendingState as ValueCollector?
        val suspended = COROUTINE_SUSPENDED
        var value: Any? = result
        if (label != 0) {
            if (label != 1) {
                if (label == 2) {
                    ResultChecks.throwOnFailure(result)
                    return Unit
                }
                Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)

            val repository = source.repository
            val property = DeviceProperty(Property.GAPA, request.deviceAddress, request.value)
            // Stored again before the possible suspension so that a resume at label 1 still finds
            // the collector.
            pendingState = collector
            label = 1
            // The 6 is passed unchanged. A direct return, or the resume value at label 1, is the
            // DeferredResult cast below.
            value = DeviceRepository.save(repository, property, 6)
            if (value === suspended) {
                return suspended
            }
        }

        val flow = value as DeferredResult
        val holder = ValueHolder()
        holder.downstream = collector
        // Cleared before the last suspension, since the holder now carries the collector.
        pendingState = null
        label = 2
        if (flow.collect(holder, this) === suspended) {
            return suspended
        }
        return Unit
    }
}
