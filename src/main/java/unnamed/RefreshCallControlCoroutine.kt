/*
 * Measures one press-and-release gesture: on the first down it resets the shared offset to zero,
 * and on full release it stores how far the first pointer moved.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

internal suspend fun AwaitPointerEventScope.refreshCallControl(
	eventFlow: MutableState<Offset>,
) {
	val initialEventValue = awaitFirstDown(pass = PointerEventPass.Initial)
	eventFlow.value = Offset.Zero
	while (true) {
		val currentEventValue = awaitPointerEvent(PointerEventPass.Initial)
		// Stops once every change of the event is released
		if (currentEventValue.changes.all { observation -> !observation.pressed }) {
			// A down at (10, 20) and a release at (40, 25) store Offset(30, 5).
			eventFlow.value = currentEventValue.changes[0].position - initialEventValue.position
			break
		}
	}
}
