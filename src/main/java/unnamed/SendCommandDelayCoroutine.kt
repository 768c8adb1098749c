/*
 * Sends listening-mode property updates, first waiting one second when the requested mode equals
 * the last one sent. For example, a last mode of 2 with a request of 2 waits, while a request of 3
 * or no last mode sends at once.
 */
package unnamed

import android.util.Log
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlin.jvm.internal.Ref

suspend fun ListeningModeUseCase.sendCommandDelayed(
	lastListeningMode: Int?,
	request: ModeRequest,
	listeningModeCommands: List<com.apple.vienna.v5.data.models.properties.DeviceProperty>,
	result: Ref.BooleanRef
): Any? {
	if (lastListeningMode != null && lastListeningMode == request.value) {
		ViennaUseCase.Log.d(
			tag,
			"Delaying send command: Mode duplicated (${lastListeningMode}/${request.value})."
		)
		kotlinx.coroutines.delay(1000L)
	}
	return updateProperties(listeningModeCommands, result.element)
}
