/*
 * Emits a Success(false) use-case result into the owner's results flow.
 */
package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

class BooleanResultEmitter(
    private val owner: DeviceCallback
) {
    suspend fun emit() {
        val result = UseCaseResult.Success(false)
        owner.results.emit(result)
    }
}
