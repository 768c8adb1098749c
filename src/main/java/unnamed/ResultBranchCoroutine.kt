/*
 * Reads a boolean from the first result of GetBooleanStateUseCase and calls onEnabled or
 * onDisabled. A null value calls neither.
 */
package unnamed

import kotlinx.coroutines.flow.first
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

private suspend fun ResultBranchCoroutine(view: DeviceCallbacks) {
    val useCase = GetBooleanStateUseCase()
    val flow = useCase.invoke(null)
    val data = ((flow as am1).first() as UseCaseResult.Success).getData()
    (data as Boolean?)?.let { if (it) view.onEnabled() else view.onDisabled() }
}
