package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Switches the heart rate sensor off. Reports success while the device is still connected;
 * otherwise restores the previously stored sensor state and reports failure.
 */
class HrmStateResetCoroutine(
  val useCase: FetchFlowUseCase,
  val params: UseCaseParam
) : suspend (FlowCollector<UseCaseResult<Boolean>>) -> Unit {
  /** As the callers build it, with the completion of a suspend lambda. */
  constructor(useCase: FetchFlowUseCase, params: UseCaseParam, completion: Continuation<*>?) : this(useCase, params)


  override suspend fun invoke(collector: FlowCollector<UseCaseResult<Boolean>>) {
    // The stored state is read before the disable write, so the restore below puts back the value
    // from before this call.
    val hrmProperty: DeviceProperty? = (useCase.repository as DevicePropertyRepository)
      .observeDeviceProperty(params.address, Property.HRM_STATE).first()?.let { DeviceProperty(Property.HRM_STATE, params.address, it) }
    // Disable HRM
    useCase.repository.setDeviceProperty(
      DeviceProperty(Property.HRM_STATE, params.address, SealStatus.DISABLED.value)
    ).first()
    val isConnected = (useCase.repository as DevicePropertyRepository).isConnected()
    if (isConnected) {
      // Emit success if device is still connected
      collector.emit(UseCaseResult.Success(true))
      return
    }
    // With no stored state there is nothing to restore, but the result is still a failure.
    if (hrmProperty != null) {
      // Put the previous HRM state back
      useCase.repository.setDeviceProperty(hrmProperty).first()
    }
    collector.emit(UseCaseResult.Fail())
  }
}
