package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

private suspend fun ResultBranchCoroutine(view: DeviceCallbacks) {
    val useCase = GetBooleanStateUseCase()
    val flow = useCase.invoke(null)
    // Throws unless the result is Success; null data calls neither callback.
    val data = (e9.C(flow as am1) as UseCaseResult.Success).getData()
    (data as Boolean?)?.let { if (it) view.onEnabled() else view.onDisabled() }
}
