package unnamed

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

/** v5 use case: drops the property store's running job for a device (PropertyRepository.removeJob). */
class ClearDeviceDataUseCase : ViennaUseCase<ClearDeviceDataParams, Unit>() {
    override fun getTag(): String = "vienna_" + ClearDeviceDataUseCase::class.java.simpleName

    fun execute(params: ClearDeviceDataParams) = repository.removeJob(params.address)
}

/** ClearDeviceDataUseCase's params: the device. */
class ClearDeviceDataParams(val address: String) : ViennaUseCase.BaseParam()
