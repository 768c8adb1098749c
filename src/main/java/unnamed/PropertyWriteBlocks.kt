package unnamed

/** DevicePropertyRepository's names for its write blocks. */
typealias PropertyWriteBlock = DeviceSettingInvoker

typealias ModeWriteBlock = DeviceUpdateCoroutine

/** The BUTTON_MODE_CACHED value the cached button-mode write reads. */
typealias CallModeData = CachedButtonModeData
