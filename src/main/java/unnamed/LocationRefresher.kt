package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/** The refresh Find My launches (kind 1) for the connected device: StatusFlowUseCase saves where the phone is as the device's location. */
class LocationRefresher(private val bluetoothAddress: String, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val useCase = StatusFlowUseCase()
        (useCase.invoke(StatusParam(bluetoothAddress)) as Flow<*>).first()
    }
}
