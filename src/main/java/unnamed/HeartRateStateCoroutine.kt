package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import java.lang.invoke.VarHandle

/**
 * kind picks one request for stateId on device. 0 runs a device-setting use case. 1 writes
 * HRM_STATE, then runs a state check and notifies the listener. 2 writes HRM_STATE_BEFORE_TIMEOUT,
 * then sends stateId as the mode. 3 runs a device-state use case.
 */
class HeartRateStateCoroutine(
    @JvmField val stateId: Int,
    @JvmField val kind: Int,
    jq: CoroutineContinuation?,
    @JvmField val device: BeatsDeviceLegacy
) : CoroutineLambda(2, jq), BinaryFunction {
    @JvmField var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.instance
        val scope = p1 as CoroutineScopeOwner
        val completion = p2 as CoroutineContinuation
        return when (kind) {
            0 -> (create(completion, scope) as HeartRateStateCoroutine).invokeSuspend(unit)
            1 -> (create(completion, scope) as HeartRateStateCoroutine).invokeSuspend(unit)
            2 -> (create(completion, scope) as HeartRateStateCoroutine).invokeSuspend(unit)
            else -> (create(completion, scope) as HeartRateStateCoroutine).invokeSuspend(unit)
        }
    }

    /**
     * The copy keeps stateId, kind and device, so a new run starts at label 0.
     */
    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        return when (kind) {
            0 -> HeartRateStateCoroutine(stateId, 0, completion, device)
            1 -> HeartRateStateCoroutine(stateId, 1, completion, device)
            2 -> HeartRateStateCoroutine(stateId, 2, completion, device)
            else -> HeartRateStateCoroutine(stateId, 3, completion, device)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitValue.instance
        val lr = COROUTINE_SUSPENDED
        var current = result
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultHolder.check(current)
                        val useCase = DeviceSettingUseCase()
                        val address = device.bluetoothAddress
                        val param = DeviceSettingParam()
                        param.bluetoothAddress = address
                        param.state = stateId
                        VarHandle.storeStoreFence()
                        // Label 1 is set before start, so a resume delivers the started result and
                        // it flows into the await below.
                        label = 1
                        current = DeferredResult.start(UseCaseCall(useCase, param, null, 9))
                        if (current == lr) {
                            return lr
                        }
                    }
                    1 -> ResultHolder.check(current)
                    2 -> {
                        ResultHolder.check(current)
                        return unit
                    }
                    else -> {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Whether it comes from start or from a resume at label 1, the pending result is
                // awaited next with label 2.
                val am = current as PendingResult
                label = 2
                // If await completes without suspending, Unit is returned at once.
                if (DeferredResult.await(am, this) != lr) {
                    return unit
                }
                return lr
            }
            // update HRM state
            1 -> {
                var finished = false
                when (label) {
                    0 -> {
                        ResultHolder.check(current)
                        // The property is written before the request starts, so it holds stateId
                        // however the request ends.
                        device.deviceWithProperties.updateProperty(Property.HRM_STATE, stateId)
                        val h = HrmStateCheckCoroutine()
                        val address = device.bluetoothAddress
                        val f = DeviceStateRequest(address, stateId)
                        label = 1
                        current = DeferredResult.start(HrmStateCall(h, f, null))
                        if (current == lr) {
                            return lr
                        }
                    }
                    1 -> ResultHolder.check(current)
                    2 -> {
                        ResultHolder.check(current)
                        // A resume at label 2 skips the await and falls through to the listener.
                        finished = true
                    }
                    else -> {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (!finished) {
                    val am = current as PendingResult
                    label = 2
                    if (DeferredResult.await(am, this) == lr) {
                        return lr
                    }
                }
                // The listener is notified only after the await completes. A null listener is
                // skipped.
                device._heartRateSensorStateListener?.onChanged(stateId)
                return unit
            }
            // store the HRM state before timeout
            2 -> {
                when (label) {
                    0 -> {
                        ResultHolder.check(current)
                        // The value is stored before the timeout request starts, however that
                        // request ends.
                        device.deviceWithProperties
                            .updateProperty(Property.HRM_STATE_BEFORE_TIMEOUT, stateId)
                        val e = HrmTimeoutCoroutine()
                        val address = device.bluetoothAddress
                        val c1 = BluetoothModeParam()
                        c1.bluetoothAddress = address
                        c1.mode = stateId
                        VarHandle.storeStoreFence()
                        label = 1
                        current = DeferredResult.start(HrmTimeoutCall(e, c1, null))
                        if (current == lr) {
                            return lr
                        }
                    }
                    1 -> ResultHolder.check(current)
                    2 -> {
                        ResultHolder.check(current)
                        return unit
                    }
                    else -> {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val am = current as PendingResult
                label = 2
                if (DeferredResult.await(am, this) != lr) {
                    return unit
                }
                return lr
            }
            // 3
            else -> {
                when (label) {
                    0 -> {
                        ResultHolder.check(current)
                        val nb = DeviceStateUseCase()
                        val address = device.bluetoothAddress
                        val lb = DeviceStateParam()
                        lb.bluetoothAddress = address
                        lb.state = stateId
                        VarHandle.storeStoreFence()
                        label = 1
                        current = DeferredResult.start(UseCaseCall(nb, lb, null, 24))
                        if (current == lr) {
                            return lr
                        }
                    }
                    1 -> ResultHolder.check(current)
                    2 -> {
                        ResultHolder.check(current)
                        return unit
                    }
                    else -> {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val am = current as PendingResult
                label = 2
                if (DeferredResult.await(am, this) != lr) {
                    return unit
                }
                return lr
            }
        }
    }
}
