/*
 * Sends the given audio settings to the device through the use case's repository, then emits a
 * generic success to the collector. The three-argument constructor ignores its completion
 * argument.
 */
package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector

class LocationSaveCoroutine(
  val useCase: LocationUseCase,
  val params: AudioSettings
) : suspend (FlowCollector<UseCaseResult<Unit>>) -> Unit {
  /** The form DeviceConfigSyncJob builds (with the flow builder's completion). */
  constructor(useCase: LocationUseCase, params: AudioSettings, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(useCase, params)

  /**
   * A null params.type throws before anything is sent, and success is emitted only after
   * sendAudioSettings returns.
   */
  override suspend fun invoke(collector: FlowCollector<UseCaseResult<Unit>>) {
    (useCase.repository as DevicePropertyRepository)
      .sendAudioSettings(params.type!!, params.idleThreshold, params.idleDelay, params.postEventDelay, params.speaker)
    // Emit the generic success wrapper
    collector.emit(UseCaseResult.Success())
  }
}
