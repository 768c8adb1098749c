package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

/**
 * Sets up a screen's session on the bound BeatsRemoteService: attaches the screen's client as the
 * service's device client. A client already attached stays unless the params ask to replace it.
 */
class RemoteSetupUseCase {
    suspend fun execute(params: RemoteSetupParams): UseCaseResult<Unit> {
        val service = params.service ?: return UseCaseResult.Fail()
        if (service.deviceClient == null || params.replace) {
            service.deviceClient = params.client
        }
        return UseCaseResult.Success()
    }
}
