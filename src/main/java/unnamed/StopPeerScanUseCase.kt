package unnamed

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** v5 use case: stops the connected device's peer scan; its body is peerScanStopper, whose channel gets the command's answer. */
class StopPeerScanUseCase : FlowViennaUseCase<ViennaUseCase.BaseParam, Any?>() {
    override fun getTag(): String = "vienna_" + StopPeerScanUseCase::class.java.simpleName

    override suspend fun invoke(param: ViennaUseCase.BaseParam): Flow<*> =
        callbackFlow<Any?> { peerScanStopper(this@StopPeerScanUseCase) }
}
