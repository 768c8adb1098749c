/*
 * Builds SetupParams from the device info, takes the first result of a Transformer-driven flow,
 * and passes it with block, in a ResultCallbackContinuation, to en.a0 alongside Dispatchers.Main.
 */
package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

class BeatsDeviceSetup(
    val deviceCallback: BeatsDevice.DeviceInfo,
    val block: Handler2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val callback = Callback()
        val params = SetupParams(deviceCallback)

        val transformer = Transformer(callback, params, null)
        val f = kotlinx.coroutines.flow.flow(transformer)
        // first() cancels the flow after one value; an empty flow throws here, so the callback
        // step is never reached.
        val collected: UseCaseResult<*> = f.first()

        val resultContinuation = ResultCallbackContinuation(collected, block, null, 0)
        en.a0(Dispatchers.Main, resultContinuation)
    }
}
