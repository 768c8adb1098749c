/*
 * Disables a device's heart-rate sensor and reports the outcome as a Boolean to an optional
 * consumer. Variant zero tells the device's sensor-state listener the sensor is disabled. It then
 * runs a reset use case for the device's Bluetooth address and answers on the current context. Any
 * other variant runs a main-dispatcher device step first, then a separate device command use case.
 * That result is handed unchanged to a task on the main dispatcher.
 */
package unnamed

import kotlinx.coroutines.flow.first
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import java.util.function.Consumer

class HeartRateSensorDisableCoroutine(val device: BeatsDeviceLegacy, val callback: Consumer<Boolean>?, val variant: Int) {
    suspend fun invoke() {
        when (variant) {
            0 -> run {
                // The listener hears of the disabled state before the reset runs, so it is told
                // even if the reset later fails.
                val listener = device._heartRateSensorStateListener
                if (listener != null) listener.onStateChanged(
                    SensorState.DISABLED.getValue()
                )
                val useCase = HeartRateRef()
                val bluetoothAddress = device.getBluetoothAddress()
                val params = UseCaseParam()
                params.bluetoothAddress = bluetoothAddress
                val action = HrmStateResetCoroutine(useCase, params, null)
                val flow = kotlinx.coroutines.flow.flow(action)
                val result = flow.first() as UseCaseResult
                // Fail maps to false and Success to true; with a null callback the outcome is
                // dropped.
                when (result) {
                    is UseCaseResult.Fail -> {
                        val consumer = callback
                        if (consumer != null) consumer.accept(false)
                    }
                    is UseCaseResult.Success -> {
                        val consumer = callback
                        if (consumer != null) consumer.accept(true)
                    }
                }
            }
            else -> run {
                // Runs a device step on the main dispatcher before querying the use case.
                CoroutineBuilders.runWithContext(MainDispatcherHolder.dispatcher, MainThreadDeviceTask(device, null, 0))
                val useCase = DeviceCommandUseCase()
                val bluetoothAddress = device.getBluetoothAddress()
                val params = AddressRef()
                params.bluetoothAddress = bluetoothAddress
                val action = DeviceCommandAction(useCase, params, null)
                val flow = kotlinx.coroutines.flow.flow(action)
                val result = flow.first() as UseCaseResult
                // The result is handed back to the callback on the main dispatcher.
                CoroutineBuilders.runWithContext(MainDispatcherHolder.dispatcher, MainThreadResultTask(result, device, callback, null, 0))
            }
        }
    }
}
