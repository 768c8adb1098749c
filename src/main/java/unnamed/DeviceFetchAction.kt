/*
 * Runs one fetch for the legacy device's Bluetooth address with the callback carried in the
 * params, suspending until the use case's flow yields its first value.
 */
package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import kotlinx.coroutines.flow.first

class DeviceFetchAction(val legacyDevice: BeatsDeviceLegacy, val callback: BeatsDevice.FetchCallback) {
    suspend fun run() {
        val fetchUseCase = FetchUseCase()
        val input = FetchParams(legacyDevice.bluetoothAddress, callback)
        fetchUseCase.execute(input).first()
    }
}
