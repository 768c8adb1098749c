package unnamed

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** v5 use case: asks the connected device for its GAPA certificate (its body is GapaCertificateRequest). */
class CertificateUseCase : FlowViennaUseCase<ViennaUseCase.BaseParam, Any?>() {
    override fun getTag(): String = "vienna_" + CertificateUseCase::class.java.simpleName

    override suspend fun invoke(param: ViennaUseCase.BaseParam): Flow<*> =
        flow(GapaCertificateRequest(this))
}
