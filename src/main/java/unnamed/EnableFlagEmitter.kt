package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

class EnableFlagEmitter(
    val flowCollector: DeviceCallback
): suspend (kr0) -> Unit {

    /**
     * Always emits Success(true); the scope argument is not used.
     */
    override suspend fun invoke(scope: kr0) {
        val success = UseCaseResult.Success(true)
        flowCollector.resultEmitter.emitResult(success)
    }
}
