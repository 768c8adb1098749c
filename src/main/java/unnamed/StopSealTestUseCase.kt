/*
 * Stops a seal test by turning a device property repository request into a flow, waiting for its
 * first finished result, and logging whether it failed or succeeded.
 */
package unnamed

import kotlinx.coroutines.flow.first
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

class StopSealTestUseCase : ViennaUseCase<ViennaUseCase.BaseParam, Any?>() {

    suspend fun stopSealTest() {
        ViennaUseCase.Log.d(getTag(), "stopSealTest")
        val repository = getRepository() as DevicePropertyRepository
        val flow = kotlinx.coroutines.flow.flow<OperationResult>(RepositoryFlowLambda(repository, null, 9))
        // first suspends until a result other than in-progress arrives; if the flow ends without
        // one, it throws NoSuchElementException.
        val result = flow.first { it != OperationInProgress } as OperationResult
        when (result) {
            OperationError -> ViennaUseCase.Log.d(getTag(), "stopSealSetup onError")
            OperationInProgress -> Unit
            OperationSuccess -> ViennaUseCase.Log.d(getTag(), "stopSealSetup onSuccess")
        }
    }

    override fun getTag(): String = "vienna_" + StopSealTestUseCase::class.simpleName
}
