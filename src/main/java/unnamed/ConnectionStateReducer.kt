package unnamed

import android.util.Log
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits true when the device stays connected and its source goes from not active to active,
 * false otherwise; the first values of both states are only stored.
 */
suspend fun connectionStateReducer(
    lastConnectionState: Ref.ObjectRef<ConnectionState?>,
    detector: DeviceAddressUseCase,
    collector: FlowCollector<UseCaseResult<Boolean>>,
    lastActiveSource: Ref.ObjectRef<BeatsDevice.ActiveState?>,
    connectionState: ConnectionState,
    activeSource: BeatsDevice.ActiveState,
) {
    val TAG = detector.tag
    val nonNullConnectionState = lastConnectionState.element
    // The first call only stores both states, so the earliest true comes on the second call. For
    // example, CONNECTED/NOT_ACTIVE, CONNECTED/ACTIVE emits false, true.
    if (nonNullConnectionState == null) {
        ViennaUseCase.Log.d(TAG, "seeding initial connection state: $connectionState")
        lastConnectionState.element = connectionState
        lastActiveSource.element = activeSource
        collector.emit(UseCaseResult.Success(false))
        return
    }
    val nonNullActiveSourceState = lastActiveSource.element
    if (nonNullActiveSourceState == null) {
        ViennaUseCase.Log.d(TAG, "seeding initial active source state: $activeSource")
        lastActiveSource.element = activeSource
        collector.emit(UseCaseResult.Success(false))
        return
    }
    // Both the previous and the current state must be CONNECTED.
    val alreadyConnected = nonNullConnectionState == connectionState && connectionState == ConnectionState.CONNECTED
    val reactivating =
        BeatsDevice.ActiveState.NOT_ACTIVE == nonNullActiveSourceState &&
            activeSource == BeatsDevice.ActiveState.ACTIVE
    ViennaUseCase.Log.d(
        TAG,
        "connectionState: $nonNullConnectionState -> $connectionState | activeSource: $nonNullActiveSourceState -> $activeSource | alreadyConnected=$alreadyConnected reactivating=$reactivating",
    )
    if (alreadyConnected && reactivating) {
        ViennaUseCase.Log.d(TAG, "reactivation detected - emitting success")
        collector.emit(UseCaseResult.Success(true))
    } else {
        collector.emit(UseCaseResult.Success(false))
    }
    // The states are stored after emitting, so the next call compares against this call's values.
    lastConnectionState.element = connectionState
    lastActiveSource.element = activeSource
}

/** The transform ConnectionStateCombiner combines its two flows with: each pair goes to connectionStateReducer with the states kept here. */
class ConnectionStateReducer(
    private val lastConnectionState: Ref.ObjectRef<ConnectionState?>,
    private val detector: DeviceAddressUseCase,
    private val collector: FlowCollector<UseCaseResult<Boolean>>,
    private val lastActiveSource: Ref.ObjectRef<BeatsDevice.ActiveState?>,
) : suspend (ConnectionState, BeatsDevice.ActiveState) -> Unit {
    override suspend fun invoke(connectionState: ConnectionState, activeSource: BeatsDevice.ActiveState) =
        connectionStateReducer(lastConnectionState, detector, collector, lastActiveSource, connectionState, activeSource)
}
