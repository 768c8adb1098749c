package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

/** v5 use case: stores a device's sharing mode (SHARING_MODE; its body is SharingModeSaver). */
class SharingModeSaveUseCase : ViennaUseCase<DeviceParams, Any?>() {
    override fun getTag(): String = "vienna_" + SharingModeSaveUseCase::class.java.simpleName
}

/** SharingModeSaver's params: the device and its sharing mode. */
class DeviceParams(val deviceId: String, val value: BeatsDevice.SharingMode) : ViennaUseCase.BaseParam()
