package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

/**
 * Reports a successful result carrying `false` to the [DeviceCallback].
 */
public class FailureNotifier(private val callback: DeviceCallback) {

    /**
     * Emits Success(false) rather than Fail, so collectors see a completed call with a negative
     * outcome.
     */
    public suspend fun notify() {
        callback.results.emit(UseCaseResult.Success(false)
        )
    }
}
