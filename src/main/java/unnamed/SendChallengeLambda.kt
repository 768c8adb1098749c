package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * DefaultViennaFlowUseCase's body: sends the GAPA challenge (the nonce with the Bluetooth address
 * bytes, the pair the v4 DeviceEventHandler sends after a verified certificate) to the connected
 * device. Emits Success once it is sent, Fail when there is no connection.
 */
class SendChallengeLambda(
    val useCase: DefaultViennaFlowUseCase,
    val params: NonceAddressParam
) : suspend (FlowCollector<UseCaseResult<Unit>>) -> Unit {
    /** As the use case builds it, with the completion of a suspend lambda. */
    constructor(useCase: DefaultViennaFlowUseCase, params: NonceAddressParam, completion: Continuation<*>?) : this(useCase, params)

    override suspend fun invoke(collector: FlowCollector<UseCaseResult<Unit>>) {
        val repository = useCase.repository as DevicePropertyRepository
        if (repository.sendChallenge(params.nonce, params.btAddress)) {
            collector.emit(UseCaseResult.Success(Unit))
        } else {
            collector.emit(UseCaseResult.Fail())
        }
    }
}
