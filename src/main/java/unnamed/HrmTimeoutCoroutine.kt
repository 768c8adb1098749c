package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

/**
 * Saves the HRM state from before the timeout as a device property.
 * Succeeds when the save reports a connected state, fails otherwise.
 */
internal suspend fun ScanFlowUseCase.runHrmTimeout(hrmTimeoutRequest: ScanConfig, transformer: Transformer) {
  val featureState = this.repository.saveProperty(
    DeviceProperty(Property.HRM_STATE_BEFORE_TIMEOUT, hrmTimeoutRequest.deviceId, hrmTimeoutRequest.hrmState)
  ).firstValue()

  // Only the first save emission counts. Any other state emits nothing, and the transformer is not
  // called.
  when (featureState) {
    OutcomeTimeout, DisconnectedState2 -> transformer.apply(UseCaseResult.Fail<Any>())
    ConnectedState2 -> transformer.apply(UseCaseResult.Success<Any>())
  }
}
