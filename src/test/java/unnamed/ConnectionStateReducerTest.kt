/*
 * Feeds one ConnectionStateReducer two connected updates, first not active and then active, and
 * checks that it emits false and then true to the collector. The Ref holders it is built with can
 * hold state from one call to the next, so both updates go to the same instance, in order, inside
 * one runBlocking.
 */
package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** DeviceAddressUseCase's reducer: whether a connected device's source has just come back active. */
class ConnectionStateReducerTest {
    @Test
    fun aSourceTurningActiveRightAfterTheFirstPairIsAReturn() {
        val results = ArrayList<UseCaseResult<Boolean>>()
        val reducer = ConnectionStateReducer(Ref.ObjectRef(), DeviceAddressUseCase(), FlowCollector { results.add(it) }, Ref.ObjectRef())
        runBlocking {
            reducer(ConnectionState.CONNECTED, BeatsDevice.ActiveState.NOT_ACTIVE)
            reducer(ConnectionState.CONNECTED, BeatsDevice.ActiveState.ACTIVE)
        }
        assertEquals(listOf(UseCaseResult.Success(false), UseCaseResult.Success(true)), results)
    }
}
