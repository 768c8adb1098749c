package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind decides how holder, input and extra are cast in emit. They must be set to matching types
 * before the first emit, or the cast throws.
 */
class SourceRestoreIconContinuationDevicePropertyCollector(
    val kind: Int
) : FlowCollector<Any?> {

    var holder: Any? = null

    var input: Any? = null

    var extra: Any? = null

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val enabled = value as Boolean
                val state = input as UiEventHandler
                val holderObject = holder as pk3
                // A false value always stores false and never calls the stored function.
                holderObject.setValue(
                    if (enabled) {
                        ((extra as t03).getValue() as Function2<Any?, Any?, Any?>)
                            .invoke(state.currentValue(), state.pendingState.getValue()) as Boolean
                    } else {
                        false
                    }
                )
            }
            1 -> {
                queryPropertyAndSend(value as DeviceWithProperties)
            }
            2 -> {
                // Forwards a value only when it differs from the previously forwarded one
                val change = input as Ref.ObjectRef<Any?>
                val holderState = holder as s41
                // p53.a marks that nothing has been forwarded yet, so the first value always
                // passes.
                if (change.element === p53.a
                    || !(holderState.h.invoke(change.element, value) as Boolean)
                ) {
                    change.element = value
                    val collector = extra as FlowCollector<Any?>
                    collector.emit(value)
                }
            }
            3 -> {
                // Skips values while the predicate holds, then forwards everything
                val matched = holder as Ref.BooleanRef
                // Once a value fails the predicate, the predicate is never called again.
                if (matched.element) {
                    (input as FlowCollector<Any?>).emit(value)
                    return
                }
                val predicate = extra as suspend (Any?) -> Boolean
                if (!predicate(value)) {
                    matched.element = true
                    (input as FlowCollector<Any?>).emit(value)
                }
            }
            else -> {
                su0.Y(
                    holder as CoroutineContext,
                    value,
                    input,
                    extra as w91
                )
            }
        }
    }

    /**
     * Collection suspends until the property flow completes, forwarding each value to the
     * ValueCollector held in extra.
     */
    suspend fun queryPropertyAndSend(properties: DeviceWithProperties) {
        val vm = holder as DevicePropertyViewModel
        val name = vm.tag
        Objects.toString(properties)
        val bluetoothAddress = properties.bluetoothAddress
        val property = input as Property
        val result = DevicePropertyViewModel.observeProperty(vm, bluetoothAddress, property) as Flow<Any?>
        val sink = extra as ValueCollector
        result.collect(sink)
    }
}
