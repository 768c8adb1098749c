package unnamed

import kotlinx.coroutines.flow.first
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

/**
 * Only the first value of the property response is used; a timeout and a disconnect both report
 * failure.
 */
suspend fun ValueCollector<Any?>.checkHrmState(useCase: DeviceStateUseCase, request: DeviceStateRequest) {
	val devicePropertyRepository = useCase.getRepository()
	val requestProperty = DeviceProperty(Property.HRM_STATE, request.deviceId, request.deviceSubId)
	val response = devicePropertyRepository.requestProperty(requestProperty)
	when (response.first()) {
		OutcomeTimeout -> emit(UseCaseResult.Fail())
		DisconnectedState -> emit(UseCaseResult.Fail())
		ConnectedState -> emit(UseCaseResult.Success())
	}
}
