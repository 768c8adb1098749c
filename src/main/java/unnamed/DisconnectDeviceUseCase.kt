package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * v5 use case for a device that dropped out (DisconnectDeviceLambda): its location is saved on the
 * use case's own scope, and the store records it as not connected with the disconnection time.
 */
class DisconnectDeviceUseCase : ViennaUseCase<DisconnectParams, Any?>() {
    override fun getTag(): String = "vienna_" + DisconnectDeviceUseCase::class.java.simpleName

    val logTag: String get() = tag

    /** Where the location save runs; it outlives the disconnect flow. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun invoke(params: DisconnectParams): Flow<UseCaseResult<Any?>> = flow { DisconnectDeviceLambda(params, this@DisconnectDeviceUseCase).invoke(this) }
}
