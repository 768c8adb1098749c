/*
 * Routes each emitted value by kind through three untyped slots that must be set before the first
 * emit, or the casts throw. Kind 1 collects the view model's flow for one property of each
 * incoming device into a sink; kind 3 drops values until a predicate first fails; other kinds
 * ignore values.
 */
package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SourceRestoreIconContinuationDevicePropertyCollector(
    val kind: Int
) : FlowCollector<Any?> {

    var holder: Any? = null

    var input: Any? = null

    var extra: Any? = null

    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                queryPropertyAndSend(value as DeviceWithProperties)
            }
            3 -> {
                // Skips values while the predicate holds, then forwards everything
                val matched = holder as Ref.BooleanRef
                if (matched.element) {
                    (input as FlowCollector<Any?>).emit(value)
                    return
                }
                val predicate = extra as suspend (Any?) -> Boolean
                if (!predicate(value)) {
                    // The flag stays set, so every later value skips the predicate; the first
                    // failing value is forwarded too.
                    matched.element = true
                    (input as FlowCollector<Any?>).emit(value)
                }
            }
        }
    }

    suspend fun queryPropertyAndSend(properties: DeviceWithProperties) {
        val vm = holder as DevicePropertyViewModel
        val name = vm.tag
        Objects.toString(properties)
        val bluetoothAddress = properties.bluetoothAddress
        val property = input as Property
        // Emit suspends until this property flow completes, holding back the next device.
        val result = DevicePropertyViewModel.observeProperty(vm, bluetoothAddress, property) as Flow<Any?>
        val sink = extra as FlowCollector<Any?>
        result.collect(sink)
    }
}
