/*
 * Emits UseCaseResult.Success(true) into flowCollector.results and completes once emit returns;
 * EnableFlagEmitter sends the identical value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

class DisableFlagEmitter(
    val flowCollector: DeviceCallback
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val success = UseCaseResult.Success(true)
        flowCollector.results.emit(success)
    }
}
