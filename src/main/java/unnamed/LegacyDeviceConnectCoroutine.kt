/*
 * Connects a legacy device and then applies a profile mode to it. Each use case runs as a one-shot
 * flow and waits for its first emission, so the connect finishes before the profile request
 * starts. A null connectionState in tracker mode sets ProfileMode.NONE, and a non-null one is
 * applied as given. In every other case no profile request is made.
 */
package unnamed

import kotlinx.coroutines.flow.first
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy

suspend fun legacyDeviceConnect(
	legacy: BeatsDeviceLegacy,
	reason: BeatsDevice.ConnectionReason,
	connectionState: ProfileMode?,
	isTrackerMode: Boolean,
	isConnected: Boolean
) {
	val connectOutcome = kotlinx.coroutines.flow.flow(
		ConnectFlowBlock(
			ConnectUseCase(),
			ConnectRequest(legacy.bluetoothAddress, reason),
			null
		)
	)
	connectOutcome.first()

	when {
		connectionState == null && isTrackerMode -> {
			val outcome = kotlinx.coroutines.flow.flow(
				ProfileFlowBlock(
					ProfileInfo(),
					ProfileRequest(
						legacy.bluetoothAddress, ProfileMode.NONE
					),
					null,
					14
				)
			)

			outcome.first()
		}
		(connectionState != null)
		-> {
			val outcome = kotlinx.coroutines.flow.flow(
				ProfileFlowBlock(
					ProfileInfo(),
					ProfileRequest(
						legacy.bluetoothAddress,
						connectionState
					),
					null,
					14
				)
			)

			outcome.first()
		}
		else -> {}
	}
}
