package unnamed

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

/**
 * v5 use case that publishes audio settings through the property repository (LocationSaveCoroutine
 * is its body: DevicePropertyRepository.sendAudioSettings); DeviceConfigSyncJob names it
 * LocationSaveCallback.
 */
class LocationUseCase : ViennaUseCase<ViennaUseCase.BaseParam, Unit>() {
    override fun getTag(): String = "vienna_" + LocationUseCase::class.java.simpleName
}

/** The name DeviceConfigSyncJob gives the use case (the seal test's result is published as audio settings). */
typealias LocationSaveCallback = LocationUseCase
