package unnamed

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

/** DeviceFlowUseCase's params (its body ActionLambda kind 17 stores SECONDARY_VOLUME): the device and the volume its partner reports. */
class SecondaryVolumeRequest(val deviceName: String, val volume: Int) : ViennaUseCase.BaseParam()
