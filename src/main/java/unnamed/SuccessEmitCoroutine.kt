package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

class SuccessEmitCoroutine(
  val deviceCallback: DeviceCallback
) : suspend (CoroutineScope) -> Unit {

  /**
   * The scope is not used; the result goes to the callback's flow.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    // Emit Success result back to the flow
    deviceCallback.flow.emit(UseCaseResult.Success(true))
  }
}
