/*
 * Runs one device request, picked by kind, for a BeatsDeviceLegacy and a value stateId. Every kind
 * follows the same three-stage state machine. Label 0 builds a flow around a use case and its
 * parameters, label 1 goes on to collect that flow through Coroutines.collect, and label 2 is the
 * resume after collection. Any device property write happens before the flow is built. invoke
 * builds a fresh copy through create and starts it with a successful Unit result.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import java.lang.invoke.VarHandle
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * kind picks one request for stateId on device. 0 stores CHARGE_STATE (SecondFlowUseCase). 1 writes
 * HRM_STATE, then stores it (DeviceOptionUseCase) and notifies the listener: BeatsDeviceLegacy's
 * setHrsState. 2 writes HRM_STATE_BEFORE_TIMEOUT, then stores it (ScanFlowUseCase):
 * setHrsStateBeforeTimeout. 3 stores PARTNER_BATTERY_LEVEL (UpdatePartnerBatteryLevelUseCase).
 */
class HeartRateStateCoroutine(
    @JvmField val stateId: Int,
    @JvmField val kind: Int,
    jq: Continuation<*>?,
    @JvmField val device: BeatsDeviceLegacy
) : SuspendLambda2(2, jq), Function2<Any?, Any?, Any?> {
    /**
     * 0 on the first run, 1 after the flow is built and 2 after it is collected; any other value
     * throws IllegalStateException.
     */
    @JvmField var label: Int = 0

    /**
     * The scope p1 only passes through create, which ignores it; all four branches do the same
     * thing.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        val scope = p1 as CoroutineScope
        val completion = p2 as Continuation<*>
        return when (kind) {
            0 -> (create(completion, scope) as HeartRateStateCoroutine).invokeSuspend(kotlin.Result.success(unit))
            1 -> (create(completion, scope) as HeartRateStateCoroutine).invokeSuspend(kotlin.Result.success(unit))
            2 -> (create(completion, scope) as HeartRateStateCoroutine).invokeSuspend(kotlin.Result.success(unit))
            else -> (create(completion, scope) as HeartRateStateCoroutine).invokeSuspend(kotlin.Result.success(unit))
        }
    }

    /**
     * The copy keeps stateId, device and kind, with any kind above 2 becoming 3, and starts at
     * label 0.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        return when (kind) {
            0 -> HeartRateStateCoroutine(stateId, 0, completion, device)
            1 -> HeartRateStateCoroutine(stateId, 1, completion, device)
            2 -> HeartRateStateCoroutine(stateId, 2, completion, device)
            else -> HeartRateStateCoroutine(stateId, 3, completion, device)
        }
    }

    override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        val unit = Unit
        val lr = COROUTINE_SUSPENDED
        // getOrThrow rethrows a failed Result before any branch looks at the value.
        var current: Any? = result.getOrThrow()
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(current)
                        val useCase = SecondFlowUseCase()
                        val address = device.bluetoothAddress
                        val param = DeviceStateParam()
                        param.bluetoothAddress = address
                        param.state = stateId
                        // The fence keeps the stores into param from being reordered after the
                        // stores that follow.
                        VarHandle.storeStoreFence()
                        // label 1 is set first so that, if building the flow suspends, the resume
                        // goes straight to collecting it.
                        label = 1
                        current = kotlinx.coroutines.flow.flow<Any?>(DevicePropertyUpdater(useCase, param, null, 9))
                        if (current == lr) {
                            return lr
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(current)
                    2 -> {
                        ResultChecks.throwOnFailure(current)
                        return unit
                    }
                    else -> {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val am = current as Flow<*>
                label = 2
                // If collection finishes without suspending, Unit is returned at once; otherwise
                // the resume at label 2 returns Unit.
                if (Coroutines.collect(am, this) != lr) {
                    return unit
                }
                return lr
            }
            // update HRM state
            1 -> {
                var finished = false
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(current)
                        // The property is written before the request, so it keeps stateId even if
                        // collecting the flow later throws.
                        device.deviceWithProperties.updateProperty(Property.HRM_STATE, stateId)
                        val h = DeviceOptionUseCase()
                        val address = device.bluetoothAddress
                        val f = DeviceOptionParams(address, stateId)
                        label = 1
                        current = kotlinx.coroutines.flow.flow<Any?>(DeviceOptionFlowLambda(h, f, null))
                        if (current == lr) {
                            return lr
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(current)
                    2 -> {
                        ResultChecks.throwOnFailure(current)
                        // finished skips collecting again, so a resume after collection still
                        // reaches the listener call below.
                        finished = true
                    }
                    else -> {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (!finished) {
                    val am = current as Flow<*>
                    label = 2
                    if (Coroutines.collect(am, this) == lr) {
                        return lr
                    }
                }
                // Reached on both paths, direct completion and resume; when no listener is set,
                // nothing is called.
                device._heartRateSensorStateListener?.onStateChanged(stateId)
                return unit
            }
            // store the HRM state before timeout
            2 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(current)
                        device.deviceWithProperties
                            .updateProperty(Property.HRM_STATE_BEFORE_TIMEOUT, stateId)
                        val e = ScanFlowUseCase()
                        val address = device.bluetoothAddress
                        val c1 = BluetoothModeParam()
                        c1.bluetoothAddress = address
                        c1.mode = stateId
                        VarHandle.storeStoreFence()
                        label = 1
                        current = Coroutines.flow(HrmTimeoutCoroutine(e, c1, null))
                        if (current == lr) {
                            return lr
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(current)
                    2 -> {
                        ResultChecks.throwOnFailure(current)
                        return unit
                    }
                    else -> {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val am = current as Flow<*>
                label = 2
                if (Coroutines.collect(am, this) != lr) {
                    return unit
                }
                return lr
            }
            // 3
            else -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(current)
                        val nb = UpdatePartnerBatteryLevelUseCase()
                        val address = device.bluetoothAddress
                        val lb = PartnerBatteryLevelParams()
                        // The address goes into the deviceName field, and stateId is used as the
                        // level.
                        lb.deviceName = address
                        lb.level = stateId
                        VarHandle.storeStoreFence()
                        label = 1
                        current = kotlinx.coroutines.flow.flow<Any?>(DevicePropertyUpdater(nb, lb, null, 24))
                        if (current == lr) {
                            return lr
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(current)
                    2 -> {
                        ResultChecks.throwOnFailure(current)
                        return unit
                    }
                    else -> {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val am = current as Flow<*>
                label = 2
                if (Coroutines.collect(am, this) != lr) {
                    return unit
                }
                return lr
            }
        }
    }
}
