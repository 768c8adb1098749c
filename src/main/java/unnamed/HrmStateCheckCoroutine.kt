/*
 * Writes the request's value as the HRM_STATE property for its address and waits for the first
 * outcome of the save. A timeout or disconnection emits Fail, a connected outcome emits Success,
 * and any other outcome emits nothing.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

suspend fun FlowCollector<Any?>.checkHrmState(useCase: DeviceOptionUseCase, request: DeviceOptionParams) {
	val devicePropertyRepository = useCase.getRepository()
	val requestProperty = DeviceProperty(Property.HRM_STATE, request.address, request.value)
	val response = devicePropertyRepository.saveProperty(requestProperty)
	when (response.first()) {
		OutcomeTimeout -> emit(UseCaseResult.Fail<Any?>())
		DisconnectedState2 -> emit(UseCaseResult.Fail<Any?>())
		ConnectedState2 -> emit(UseCaseResult.Success<Any?>())
	}
}
