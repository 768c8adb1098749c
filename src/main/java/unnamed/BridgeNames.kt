package unnamed

// The names BeatsDeviceBridge's coroutines give to built v5 classes.

/** DeviceAddressCoroutine's partner save: the use case and its flow body. */
typealias PartnerClient = ViennaParamUseCase

typealias PartnerRequestTask = PartnerDeviceSaveCoroutine
