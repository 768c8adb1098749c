/*
 * Receives use case results and routes a loaded device to the holder. A Success carrying a device
 * calls onDeviceLoaded with callbackState and secondScope, a Success with null data calls
 * onDeviceMissing, and a Fail is ignored. handler, callbackState and secondScope must be set
 * before the first emit.
 */
package unnamed

import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class DeviceResultHandler : FlowCollector<UseCaseResult<*>> {
    lateinit var handler: DeviceHolder
    lateinit var scope: CoroutineScope
    lateinit var callbackState: BeatsDeviceHolder
    lateinit var secondScope: CoroutineScope

    suspend fun handleResult(result: UseCaseResult<*>) {
        when (result) {
            is UseCaseResult.Success<*> -> {
                val loadedDevice = result.data as DeviceWithProperties?
                when {
                    loadedDevice != null -> handler.onDeviceLoaded(callbackState, secondScope, loadedDevice)
                    else -> handler.onDeviceMissing()
                }
            }
            is UseCaseResult.Fail<*> -> {
            }
        }
    }

    override suspend fun emit(value: UseCaseResult<*>) {
        handleResult(value)
    }
}
