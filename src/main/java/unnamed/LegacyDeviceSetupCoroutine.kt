/*
 * Sends the heart-rate enabled setting for a legacy device through a one-shot use case flow and
 * reports the first result's data to the callback. True calls onEnabled, false calls onDisabled
 * and null calls neither.
 */
package unnamed

import kotlinx.coroutines.flow.first
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy

suspend fun legacyDeviceSetup(
	legacy: BeatsDeviceLegacy,
	enabled: Boolean,
	callback: DeviceCallbacks
) {
	val useCase = LegacySetupUseCase()
	val request = LegacySetupRequest()
	request.apply {
		address = legacy.bluetoothAddress
		isHeartRateEnabled = enabled
	}
	val flow = kotlinx.coroutines.flow.flow(LegacySetupBlock(useCase, request, null))
	val result: UseCaseResult<Boolean> = flow.first()

	when ((result as UseCaseResult.Success<Boolean>).data) {
		true -> callback.onEnabled()
		false -> callback.onDisabled()
		null -> {}
	}
}
