/*
 * Builds a flow from the device's Bluetooth address and the enabled flag, waits for its first
 * value, and reports a Boolean success result to the optional callback. call always runs a fresh
 * copy made by create, which carries over device, enabled and callback. label marks the step to
 * resume at: 0 builds the flow, 1 continues after that, and 2 continues after the first value has
 * arrived. finish turns the result into at most one callback invocation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy

public class BluetoothAddressCheck(public val device: BeatsDeviceLegacy,
    public val enabled: Boolean,
    public val callback: DeviceCallbacks?,
    continuation: Continuation<Any?>?) : SuspendBlock(2, continuation), BinaryBlock {
    /**
     * 0 means a fresh start, 1 means after the flow was built and 2 means after firstValue. Any
     * other value throws.
     */
    public var label: Int = 0
    override fun call(p1: Any?, p2: Any?): Any? {
        return (this.create((p2 as Continuation<Any?>?),
            (p1 as CoroutineScope?)) as BluetoothAddressCheck).invokeSuspend(Unit)
    }

    override fun create(continuation: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return BluetoothAddressCheck(this.device,
            this.enabled,
            this.callback,
            continuation)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutine_SUSPENDED: Any =
            SuspendSignal.COROUTINE_SUSPENDED
        var latest: Any? = result
        // This is cleared only when resuming at label 2, because latest then already holds the
        // first value and must not be awaited again.
        var awaitFirst = true
        when (this.label) {
            0 -> {
                ResultChecks.throwOnFailure(latest)
                val settings = SettingsHolder()
                val bluetoothAddress: String = this.device.bluetoothAddress
                // The holder carries both the address and the enabled flag into the
                // DevicePropertyUpdater that drives the flow.
                val check = DeviceCheckHolder().also {
                    it.address = bluetoothAddress
                    it.enabled = this.enabled
                }
                this.label = 1
                latest = kotlinx.coroutines.flow.flow(DevicePropertyUpdater(settings, check, null, 17))
                if (latest === coroutine_SUSPENDED) {
                    return coroutine_SUSPENDED
                }
            }
            1 -> {
                ResultChecks.throwOnFailure(latest)
            }
            2 -> {
                ResultChecks.throwOnFailure(latest)
                awaitFirst = false
            }
            else -> {
                Intrinsics.throwJavaNpe("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (awaitFirst) {
            // The flow built in label 0 must be a DeferredResult, or this cast throws.
            val deferred: DeferredResult = latest as DeferredResult
            // label is set to 2 before waiting, so a suspension here resumes straight to finish.
            this.label = 2
            latest = Coroutines.firstValue(deferred, this)
            if (latest === coroutine_SUSPENDED) {
                return coroutine_SUSPENDED
            }
        }
        return this.finish((latest as UseCaseResult<*>))
    }

    private fun finish(result: UseCaseResult<*>): Any {
        // Any UseCaseResult other than Success makes this cast throw. Success with null data
        // invokes neither callback.
        val data: Boolean? = ((result as UseCaseResult.Success<*>).data as Boolean?)
        if (data != null) {
            val callback = this.callback
            // true calls onEnabled and false calls onDisabled. When callback is null, the result
            // is dropped.
            if (data) {
                if (callback != null) {
                    callback.onEnabled()
                }
            } else if (callback != null) {
                callback.onDisabled()
            }
        }
        return Unit
    }
}
