/*
 * Emits UseCaseResult.Success(true) into flowCollector.results and completes once emit returns;
 * DisableFlagEmitter sends the identical value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

class EnableFlagEmitter(
    val flowCollector: DeviceCallback
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val success = UseCaseResult.Success(true)
        flowCollector.results.emit(success)
    }
}
