package unnamed

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

/** v5 use case: asks the active connection's device to force the firmware transfer (its body is ForceTransferCoroutine). */
class ForceTransferUseCase : ViennaUseCase<ViennaUseCase.BaseParam, Any?>() {
    override fun getTag(): String = "vienna_" + ForceTransferUseCase::class.java.simpleName
}
