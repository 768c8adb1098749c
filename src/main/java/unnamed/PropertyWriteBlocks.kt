package unnamed

/** DevicePropertyRepository's names for its write blocks. */
typealias PropertyWriteBlock = DeviceSettingInvoker

typealias ModeWriteBlock = DeviceUpdateCoroutine
