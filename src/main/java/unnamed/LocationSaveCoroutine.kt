package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

class LocationSaveCoroutine(
  val useCase: LocationUseCase,
  val params: LocationParams
) : suspend (FlowCollector<UseCaseResult<Unit>>) -> Unit {

  /**
   * Success is emitted once sendAudioSettings returns; a throw from it ends the flow without
   * emitting.
   */
  override suspend fun invoke(collector: FlowCollector<UseCaseResult<Unit>>) {
    (useCase.repository as DevicePropertyRepository)
      .sendAudioSettings(params.address, params.latitude, params.longitude, params.altitude, params.accuracy)
    // Emit the generic success wrapper
    collector.emit(UseCaseResult.Success())
  }
}
