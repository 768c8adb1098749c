package unnamed

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

/** AuthTokenRenewUseCase's params: the device whose product auth token is renewed (none gives Fail). */
class AuthTokenRenewRequest(val address: String?) : ViennaUseCase.BaseParam()
