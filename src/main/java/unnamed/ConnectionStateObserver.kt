package unnamed

import android.util.Log
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.FlowCollector

/** Forwards the active source changes derived from the connected state into this collector. */
suspend fun FlowCollector<*>.connectionStateObserver(presenter: BeatsDeviceCardPresenter) {
    ViennaUseCase.Log.d(presenter.tag, "getActiveSourceChangesFlow")
    val repository = presenter.repository
    // This cast throws if the repository is not a DeviceRepositoryImpl.
    val handle =
        (repository as DeviceRepositoryImpl).observeProperty(Property.CONNECTION_STATE, ConnectionState.CONNECTED)
    val activeSourceChanges =
        Coroutines.mapLatestWith(Coroutines.uniqueValues(handle), ActiveSourceTransform(null, presenter, 0))
    val forwarder = ValueForwarder(26)
    forwarder.target = this
    // collect suspends until the flow completes or this coroutine is cancelled. Every value is
    // handed to this collector through the forwarder.
    activeSourceChanges.collect(forwarder)
}
