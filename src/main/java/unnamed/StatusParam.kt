package unnamed

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

/** Request of StatusFlowUseCase: the device whose location is saved (LocationSyncCoroutine names it LocationConfig). */
class StatusParam(val deviceId: String) : ViennaUseCase.BaseParam()

typealias LocationConfig = StatusParam
