/*
 * Hands UseCaseResult.Success(true) to source.results through its b method.
 */
package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

class SuccessEmitCoroutine2(
    val source: DeviceCallback,
) {
    suspend fun invokeSuspend() {
        source.results.b(UseCaseResult.Success(true))
    }
}
