package unnamed

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

/** Request of FetchFlowUseCase (the heart-rate reset): the device, set as bluetoothAddress and read as address. */
class UseCaseParam : ViennaUseCase.BaseParam() {
    lateinit var bluetoothAddress: String

    val address: String get() = bluetoothAddress
}
