/*
 * Acts as one stage in a chain of flow collectors: each emitted value is checked or unwrapped
 * according to caseId, then handed to next if it passes, or dropped by returning Unit. Cases 0–3,
 * 5 and 6 filter and forward the original value. Cases 4, 7 and 8 unwrap a success result and
 * forward it even when it is null. Cases 9–11 and every other id forward only non-null unwrapped
 * values. next must be assigned before the first emit.
 */
package unnamed

import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * caseId is fixed at construction; any id above 11, or a negative one, takes the else branch.
 */
class FlowFilterStep(val caseId: Int) : FlowCollector<Any?> {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so the chain
     * must be linked before collection starts.
     */
    lateinit var next: FlowCollector<Any?>

    override suspend fun emit(upstream: Any?) {
        when (this.caseId) {
            0 -> {
                // A null upstream survives the nullable cast but fails the is check, so it is
                // dropped.
                if ((upstream as ConnectionEvent?) is ConnectionToggleEvent) {
                    return this.next.emit(upstream)
                }
                return Unit
            }
            1 -> {
                if ((upstream as ConnectionEvent?) is ConnectionToggleEvent) {
                    return this.next.emit(upstream)
                }
                return Unit
            }
            2 -> {
                // An empty list is dropped; a list such as [a] is forwarded unchanged.
                if (!(upstream as java.util.List<*>).isEmpty()) {
                    return this.next.emit(upstream)
                }
                return Unit
            }
            3 -> {
                val deviceStatus = upstream as DeviceStatus
                // Any other connection state emits nothing.
                if (deviceStatus.state == ConnectionState.CONNECTED ||
                    deviceStatus.state == ConnectionState.ACTIVE) {
                    return this.next.emit(upstream)
                }
                return Unit
            }
            4 -> {
                val successResult = upstream as UseCaseResult<*>
                // Upstream must be a Success; any other result makes this cast throw instead of
                // being dropped. A null property or value forwards null.
                val property = (successResult as UseCaseResult.Success<*>).data as DeviceProperty<*>?
                val boolVal = property?.value as Boolean?
                return this.next.emit(boolVal)
            }
            5 -> {
                if ((upstream as UseCaseResult<*>?) is UseCaseResult.Success<*>) {
                    return this.next.emit(upstream)
                }
                return Unit
            }
            6 -> {
                if ((upstream as UseCaseResult<*>?) is UseCaseResult.Success<*>) {
                    return this.next.emit(upstream)
                }
                return Unit
            }
            7 -> {
                val successResult = upstream as UseCaseResult<*>
                val property = (successResult as UseCaseResult.Success<*>).data as DeviceProperty<*>?
                val propertyValue = property?.value as DevicePropertyValue?
                return this.next.emit(propertyValue)
            }
            8 -> {
                val successResult = upstream as UseCaseResult<*>
                // data is forwarded as it is, null included.
                val resourceId = (successResult as UseCaseResult.Success<*>).data
                return this.next.emit(resourceId)
            }
            9 -> {
                val successResult = upstream as UseCaseResult<*>
                val value = (successResult as UseCaseResult.Success<*>).data
                // Unlike case 8, null data is dropped here.
                if (value != null) {
                    return this.next.emit(value)
                }
                return Unit
            }
            10 -> {
                val successResult = upstream as UseCaseResult<*>
                val value = (successResult as UseCaseResult.Success<*>).data
                if (value != null) {
                    return this.next.emit(value)
                }
                return Unit
            }
            11 -> {
                val successResult = upstream as UseCaseResult<*>
                val deviceWithMetadata = (successResult as UseCaseResult.Success<*>).data
                if (deviceWithMetadata != null) {
                    return this.next.emit(deviceWithMetadata)
                }
                return Unit
            }
            else -> {
                // This unwraps like case 4, but a null Boolean is dropped: a property value of
                // true is forwarded as true, and a missing property emits nothing.
                val successResult = upstream as UseCaseResult<*>
                val property = (successResult as UseCaseResult.Success<*>).data as DeviceProperty<*>?
                val boolVal = property?.value as Boolean?
                if (boolVal != null) {
                    return this.next.emit(boolVal)
                }
                return Unit
            }
        }
    }
}
