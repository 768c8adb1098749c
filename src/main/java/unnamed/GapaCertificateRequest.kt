/*
 * Requests a GAPA certificate through the use case's repository. It logs a label for the returned
 * code and emits exactly one UseCaseResult to the collector. Then it cancels its own coroutine
 * context, so nothing more can be emitted.
 */
package unnamed

import android.util.Log
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class GapaCertificateRequest(
    val useCase: CertificateUseCase
) : suspend (FlowCollector<UseCaseResult<Int>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<UseCaseResult<Int>>) {
        // The repository result is cast to Int, so any other type throws ClassCastException before
        // anything is emitted.
        when (val code = (useCase.getRepository() as DevicePropertyRepository).requestGapaCertificate() as Int) {
            -2 -> {
                ViennaUseCase.Log.d(
                    useCase.getTag(),
                    "requestGAPACertificate result: MISSING_CAPABILITY"
                )
                collector.emit(UseCaseResult.Fail<Int>(code))
            }
            // Code 0 is emitted as a Success that carries 0, while code 1 is emitted as a Success
            // with no data. Collectors can only tell the two apart by the data.
            0 -> {
                ViennaUseCase.Log.d(
                    useCase.getTag(),
                    "requestGAPACertificate result: CMD_FAILURE"
                )
                collector.emit(UseCaseResult.Success<Int>(code))
            }
            1 -> {
                ViennaUseCase.Log.d(
                    useCase.getTag(),
                    "requestGAPACertificate result: CMD_SUCCESS"
                )
                collector.emit(UseCaseResult.Success<Int>())
            }
            else -> {
                ViennaUseCase.Log.d(
                    useCase.getTag(),
                    "requestGAPACertificate result: CMD_NOT_IMPLEMENTED"
                )
                collector.emit(UseCaseResult.Fail<Int>(code))
            }
        }

        // Only one result is emitted; the collecting coroutine is cancelled afterwards.
        coroutineContext.cancel()
    }
}
