package unnamed

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

/** v5 use case: clears a device's stored AUTHENTICATED flag (its body is AuthenticatedCoroutine's authenticate, run by UpdateDeviceFlow). */
class AuthUseCase : ViennaUseCase<AuthRequest, Any?>() {
    override fun getTag(): String = "vienna_" + AuthUseCase::class.java.simpleName
}

/** AuthUseCase's params: the device whose authentication is cleared. */
class AuthRequest(val deviceId: String) : ViennaUseCase.BaseParam()
