package unnamed

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

/** ViennaParamUseCase's params: the device, and its partner's address, name and type that PartnerDeviceSaveCoroutine stores as PARTNER_DEVICE. */
class ParamUseCaseInput(
    val deviceAddress: String,
    val partnerAddress: String?,
    val partnerName: String?,
    val partnerType: Int?,
) : ViennaUseCase.BaseParam()

/** The name PartnerDeviceSaveCoroutine gives the params. */
typealias PartnerDeviceParams = ParamUseCaseInput


/** The name DeviceAddressCoroutine gives the params. */
typealias PartnerRequest = ParamUseCaseInput
