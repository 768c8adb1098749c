package unnamed

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

/** Request of PairingFlowUseCase (syncFeatureList names it FeatureListRequest): the device and the feature list to store for it. */
class PairingParam(val feature: String?, val value: Any) : ViennaUseCase.BaseParam()

typealias FeatureListRequest = PairingParam
