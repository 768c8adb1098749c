/*
 * Pushes the device's TWS mode, name and battery level to a property update use case keyed by its
 * Bluetooth address. It then reports the first emitted result through the callbacks.
 */
package unnamed

import kotlinx.coroutines.flow.first
import com.apple.beats.BeatsClient
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy

class DeviceFlagUpdateCoroutine(val device: BeatsDeviceLegacy, val twsMode: BeatsClient.TwsMode, val deviceName: String, val batteryLevel: Int?, val callbacks: DeviceCallbacks) {
    suspend fun invoke() {
        val tag = device.tag
        twsMode.toString()

        val useCase = PropertyRef()
        val bluetoothAddress = device.getBluetoothAddress()
        val params = PropertyUpdateParams()
        params.bluetoothAddress = bluetoothAddress
        params.twsMode = twsMode
        params.deviceName = deviceName
        params.batteryLevel = batteryLevel
        val action = PropertyUpdateAction(useCase, params, null)
        // Only the first emission is awaited; later ones are never collected.
        val flow = FlowFirst.createChannelFlow(action)
        // Only a Success result is expected here; any other result is reported as a failure.
        val success = flow.first() as? UseCaseResult.Success
        if (success == null) {
            callbacks.onFailure()
            return
        }
        // The payload is read as a nullable Boolean: true calls onSuccess, false calls onFailure,
        // and null calls neither callback.
        val data = success.data as Boolean?
        if (data != null) {
            if (data) callbacks.onSuccess() else callbacks.onFailure()
        }
    }
}
