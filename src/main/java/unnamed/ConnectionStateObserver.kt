package unnamed

import android.util.Log
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

/** Forwards the active source changes derived from the connected state into this collector. */
@OptIn(ExperimentalCoroutinesApi::class)
suspend fun FlowCollector<Any?>.connectionStateObserver(presenter: ViennaUseCase<*, *>) {
    ViennaUseCase.Log.d(presenter.tag, "getActiveSourceChangesFlow")
    val repository = presenter.repository
    // This cast throws if the repository is not a DevicePropertyRepository.
    val handle =
        (repository as DevicePropertyRepository).queryPropertyState(Property.CONNECTION_STATE, ConnectionState.CONNECTED)
    val activeSourceChanges =
        handle.distinctUntilChanged().transformLatest { DevicePropertyReader(presenter, 0)(this, it as DeviceWithProperties) }
    // collect suspends until the flow completes or this coroutine is cancelled. Every value is
    // handed to this collector.
    activeSourceChanges.collect(this)
}
