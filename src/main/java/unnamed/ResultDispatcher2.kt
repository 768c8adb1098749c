/*
 * dispatch sends the requested setting's ordinal to the active connection's client. It suspends
 * until ContinuationCallback resumes with a Boolean, then emits Success(true) or Fail to the
 * collector.
 */
package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes the request's ordinal to the active connection and emits whether the call succeeded.
 */
public class ResultDispatcher2(
    private val factory: ApplySettingUseCase,
    private val deviceRequest: ApplySettingRequest
) {

    public suspend fun dispatch(collector: FlowCollector<UseCaseResult<Boolean>>) {
        val repository = factory.repository as DevicePropertyRepository
        val ordinal = deviceRequest.setting.ordinal
        val applied = suspendCoroutine<Boolean> { continuation ->
            val connection = repository.activeConnection
            if (connection != null) {
                connection.client.applySetting(ordinal, ContinuationCallback(continuation))
            } else {
                // With no active connection the coroutine resumes at once with false, so Fail is
                // emitted.
                continuation.resume(false)
            }
        }

        if (applied) {
            collector.emit(UseCaseResult.Success(true))
        } else {
            collector.emit(UseCaseResult.Fail())
        }
    }
}
