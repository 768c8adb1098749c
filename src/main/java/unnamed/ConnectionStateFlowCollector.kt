/*
 * Streams devices whose CONNECTION_STATE equals CONNECTED from the use case's repository into the
 * caller's collector. Equal consecutive emissions are dropped, and each new device cancels the
 * DevicePropertyReader block still running for the previous one.
 */
package unnamed

import android.util.Log
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

/**
 * transformLatest is marked experimental, so this opt-in is required.
 */
@OptIn(ExperimentalCoroutinesApi::class)
private suspend fun connectionStateFlowCollector(
    state: FlowCollector<Any?>,
    useCase: ViennaUseCase<*, *>
) {
    ViennaUseCase.Log.d(useCase.getTag(), "getConnectionStateChangesFlow")
    // Query only CONNECTION_STATE with value CONNECTED, then collect into state.
    (useCase.getRepository() as DevicePropertyRepository).queryPropertyState(
        Property.CONNECTION_STATE,
        ConnectionState.CONNECTED
    ).distinctUntilChanged().transformLatest { DevicePropertyReader(useCase, 1)(this, it as DeviceWithProperties) }
        .collect(state)
}
