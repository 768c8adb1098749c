/*
 * Connects a stored device as a fake one. connect looks the device up by the event's address and
 * wraps a BeatsControllerImpl in a SingleDevice. It seeds that device with features, battery, bud
 * locations, levels and battery info, then marks it connected and runs a DeviceSyncRunner. Along
 * the way it resets a different SingleDevice that the connection manager holds and, under debug
 * flags, makes the new one active. It returns false when no stored device matches, and true once
 * the sync has run.
 */
package unnamed

import android.content.Context
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.application.managers.SingleDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Date
import java.util.Objects

class DeviceConnector(
    val context: Context,
    val connectionManager: ConnectionManagerHandle,
    val deviceRepository: DeviceRepository,
) {

    suspend fun connect(event: ActionEvent): Boolean {
        val device = deviceRepository.getDevice(event.address)
        val features = ArrayList(deviceRepository.getFeatures(event.productId, "1000.0.0"))
        // The feature list above is fetched even when the lookup fails; with no stored device,
        // nothing else happens and the caller gets false.
        if (device == null) {
            return false
        }
        // requireNonNull throws NullPointerException when the stored device has no adapter type,
        // so such a record fails here instead of returning false.
        val controller = BeatsControllerImpl(Objects.requireNonNull(device.type))
        val singleDevice = SingleDevice(context, controller, device)

        singleDevice.setFeatureList(features)
        singleDevice.batteryLevel = event.batteryLevel
        if (singleDevice.containsFeature(BeatsDevice.Feature.BUDS_IN_EAR_ANC)) {
            singleDevice.budLocationPrimary = BudLocation.OUT
            singleDevice.budLocationSecondary = BudLocation.INEAR
        }

        // The cast throws ClassCastException unless the handle is a ConnectionManager2, which the
        // reset and setActiveDevice below rely on.
        val connection = connectionManager as ConnectionManager2
        val connectedDevice = connection.getConnectedDevice()
        // Only a different address triggers a reset, so reconnecting the same device leaves its
        // connection alone; connect resumes after the IO reset finishes.
        if (connectedDevice is SingleDevice &&
            connectedDevice.bluetoothAddress != singleDevice.bluetoothAddress
        ) {
            withContext(Dispatchers.IO) {
                connectedDevice.resetConnection()
            }
        }

        // Under debug flags the new device is set up first, any still-connected SingleDevice is
        // reset, and only then is the new one made active.
        if (DebugFlags.enabled) {
            singleDevice.setupSingleDevice(connection.context, controller)
            (connection.getConnectedDevice() as? SingleDevice)?.let { activeDevice ->
                if (activeDevice.isConnected) {
                    activeDevice.resetConnection()
                }
            }
            connection.setActiveDevice(singleDevice)
        }

        singleDevice.setConnectionTimestamp(Date().time)
        val settingsRepository = AppContainer.getInstance(context)
        if (settingsRepository.preferences.getBoolean("key_debug_persist_fake_device", false)) {
            settingsRepository.persistFakeDevice(singleDevice.bluetoothAddress)
        }

        // Product 8210 gets 83 for both levels; every other product gets 86.
        if (singleDevice.productId == 8210) {
            singleDevice.setPrimaryLevel(83)
            singleDevice.setSecondaryLevel(83)
        } else {
            singleDevice.setPrimaryLevel(86)
            singleDevice.setSecondaryLevel(86)
        }

        if (singleDevice.containsFeature(BeatsDevice.Feature.UNTETHERED)) {
            // The event's battery level is narrowed to a byte and shared by right bud, left bud
            // and case, so all three report the same level; only the case is discharging.
            val percentage = event.batteryLevel.toByte()
            val beatsInfo = BeatsInfo().apply {
                batteries[0].apply {
                    id = BatteryId.RIGHT
                    type = BatteryType.REMOVABLE
                    level = percentage
                    state = BatteryState.CHARGING
                    status = BatteryStatus.GOOD
                }
                batteries[1].apply {
                    id = BatteryId.LEFT
                    type = BatteryType.REMOVABLE
                    level = percentage
                    state = BatteryState.CHARGING
                    status = BatteryStatus.GOOD
                }
                batteries[2].apply {
                    id = BatteryId.CASE
                    type = BatteryType.REMOVABLE
                    level = percentage
                    state = BatteryState.DISCHARGING
                    status = BatteryStatus.GOOD
                }
                lidState = LidState.OPENED
            }
            if (device.containsFeature(BeatsDevice.Feature.FIRMWARE_TRANSFER_OVER_GATT) ||
                device.containsFeature(BeatsDevice.Feature.UNTETHERED)
            ) {
                beatsInfo.rightBudDocked = DockState.DOCKED
                beatsInfo.leftBudDocked = DockState.DOCKED
            }
            singleDevice.updateBeatsInfo(beatsInfo)
        }

        if (singleDevice.containsFeature(BeatsDevice.Feature.HEART_RATE_SENSOR)) {
            singleDevice.setHrsState(SealStatus.INACTIVE.value)
        }

        // The download state is set to update available on every connect, whatever the device
        // reports.
        AppContainer.getInstance(context).setDownloadState(DownloadState.UPDATE_AVAILABLE)
        if (singleDevice.containsFeature(BeatsDevice.Feature.COMPANION)) {
            singleDevice.companionEnabled = false
        }

        // The device is marked connected before the sync, and the IO sync must finish before
        // connect returns true.
        singleDevice.setConnectionState(ConnectionState.CONNECTED)
        withContext(Dispatchers.IO) {
            DeviceSyncRunner(singleDevice).run()
        }
        return true
    }
}
