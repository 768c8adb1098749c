package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

class DisableFlagEmitter(
    val flowCollector: DeviceCallback
): suspend (kr0) -> Unit {

    /**
     * Always emits Success(true), the same result EnableFlagEmitter emits.
     */
    override suspend fun invoke(scope: kr0) {
        val success = UseCaseResult.Success(true)
        flowCollector.resultEmitter.emitResult(success)
    }
}
