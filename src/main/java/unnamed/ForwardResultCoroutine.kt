/*
 * Runs the flow use case with a forward flag built from enabled, then calls onSuccess only when
 * the first emission is a Success whose data is true. A Success carrying false, any other result
 * type, or no emission at all calls onFailure.
 */
package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

class ForwardResultCoroutine(
    private val enabled: Boolean,
    private val resultCallback: Completion
) {
    suspend fun run() {
        val useCase = FlowUseCaseImpl()

        val request = ForwardFlag(enabled)

        // The use case returns its result untyped, so it is cast to Flow before its first emission
        // is read.
        val response = useCase(request) as Flow<*>

        // Any result other than Success, or no emission at all, is reported as a failure.
        val result = response.firstOrNull() as? UseCaseResult.Success<*>
        if (result == null) {
            resultCallback.onFailure()
            return
        }
        val data = result.data as Boolean?
        if (data != null) {
            if (data) {
                resultCallback.onSuccess()
            } else {
                resultCallback.onFailure()
            }
        }
    }
}
