package unnamed

import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

/** Request of DisconnectDeviceUseCase: the Bluetooth address of the device that dropped out. */
class DisconnectParams(@JvmField val bluetoothAddress: String?) : ViennaUseCase.BaseParam() {
    /** The name LocationPropertyUpdater reads the address under. */
    val deviceAddress: String get() = bluetoothAddress!!
}
