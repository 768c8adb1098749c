package unnamed

import android.util.Log
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

private suspend fun connectionStateFlowCollector(
    state: cm1,
    useCase: ConnectionUseCase
) {
    ViennaUseCase.Log.d(useCase.getTag(), "getConnectionStateChangesFlow")
    // Query only CONNECTION_STATE with value CONNECTED, then collect using a CommandRequest whose
    // downstream is state.
    e9.m0(
        e9.B((useCase.getRepository() as DevicePropertyRepository).queryPropertyState(
            Property.CONNECTION_STATE,
            ConnectionState.CONNECTED
        ) as am1),
        DevicePropertyReader(null, useCase, 1)
    ).a(CommandRequest(27).apply {
        downstream = state
    })
}
