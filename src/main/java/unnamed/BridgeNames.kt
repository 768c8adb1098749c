package unnamed

// The names BeatsDeviceBridge's coroutines give to built v5 classes.

/** DeviceAddressCoroutine's partner save: the use case and its flow body. */
typealias PartnerClient = ViennaParamUseCase

typealias PartnerRequestTask = PartnerDeviceSaveCoroutine

/** DeviceTaskCoroutine's blocks 11 and 12 (the bridge's onCommandReceived and onBeatsInfo): the bridge they run for, and the info it reports. */
typealias SppDeviceSession = BeatsDeviceBridge

typealias SessionSetting = BeatsInfo

/** DeviceTaskCoroutine block 14 (the bridge's onDataReceived): the firmware link the device's data is written to. */
typealias DataWriter = Transport

/** DeviceTaskCoroutine2 kinds 11 and 13 (the bridge's onBudLocationChanged and onSharingRoleChanged): the bridge they run for. */
typealias DeviceSession = BeatsDeviceBridge
