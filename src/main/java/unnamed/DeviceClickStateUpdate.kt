/*
 * Writes one on/off setting, picked by index, for the given device. Indices 0 to 3 first set the
 * matching Property on the device's properties object and then run the matching use case, while
 * index 4 and every other value only run a use case. Each use case gets the device's Bluetooth
 * address with the checked value, and the call suspends until that use case's flow emits once.
 */
package unnamed

import kotlinx.coroutines.flow.first
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy

/**
 * This function is used to update the devices click states.
 */
suspend fun DeviceClickStateUpdate(selectedIndex: Int, selectedDevice: BeatsDeviceLegacy, checked: Boolean) {
    // Any index outside 0 to 4, negative ones included, lands in the else branch and changes the
    // charge-on-wear setting.
    when (selectedIndex) {
        0 -> {
            // The Property is set before the use case runs, so it already holds the new value if
            // awaiting the flow then throws, as first() does on a flow that completes empty.
            selectedDevice.getDeviceWithProperties().updateProperty(
                Property.HRM_STATE_CLICKED_ON_APP,
                checked
            )
            (UpdateHrmStateClickedOnAppUseCase().executeWithParams(
                AirPodsHeartRateStateClickParams(
                    selectedDevice.getBluetoothAddress(),
                    checked,
                )
            )).first()
        }
        1 -> {
            selectedDevice.getDeviceWithProperties().updateProperty(
                Property.HRM_STATE_CLICKED_ON_WIDGET,
                checked
            )
            (UpdateHrmStateClickedOnWidgetUseCase().executeWithParams(
                HeartRateWidgetClickParams(
                    selectedDevice.getBluetoothAddress(),
                    checked,
                )
            )).first()
        }
        2 -> {
            selectedDevice.getDeviceWithProperties().updateProperty(
                Property.LISTENING_MODE_CLICKED_ON_APP,
                checked
            )
            (UpdateAppStateClickedUseCase().executeWithParams(
                ListeningModeAppClickParams(
                    selectedDevice.getBluetoothAddress(),
                    checked,
                )
            )).first()
        }
        3 -> {
            selectedDevice.getDeviceWithProperties().updateProperty(
                Property.LISTENING_MODE_CLICKED_ON_WIDGET,
                checked
            )
            (UpdateWidgetStateClickedUseCase().executeWithParams(
                ListeningModeWidgetClickParams(
                    selectedDevice.getBluetoothAddress(),
                    checked,
                )
            )).first()
        }
        // From here on no Property is set on the device's properties; only the use case is run.
        4 -> {
            (UpdateAutoScreenOffUseCase().executeWithParams(
                AutoScreenOffStateParams(
                    selectedDevice.getBluetoothAddress(),
                    checked,
                )
            )).first()
        }
        else -> {
            (UpdateAutoChargingOnUseCase().executeWithParams(
                ChargeOnWearParams(
                    selectedDevice.getBluetoothAddress(),
                    checked,
                )
            )).first()
        }

    }
}
