/*
 * Decides whether a device's firmware updates run attended or unattended, and whether the user
 * must consent. resolveUpdateMode maps the device's own update type. requiresUserConsent first
 * falls back to a per-address preference when the device reports NONE, and if that gives nothing
 * usable it defers to isUnattendedEnabled. isUnattendedEnabled needs the feature, the app's
 * per-address setting, and either the simulated flag or a companion pairing. Each AppContainer
 * lookup casts contextLazy's value to Context. scheduleUnattendedUpdate connects with an
 * unattended-update-scheduled property set to false and returns once that flow completes.
 */
package unnamed

import kotlinx.coroutines.flow.collect
import android.content.Context
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.BeatsDeviceApi
import com.apple.vienna.v4.application.managers.SingleDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import java.util.Objects
import org.koin.core.component.KoinComponent

object UpdateModeResolver : KoinComponent {
    // Application context, resolved on first use
    @JvmField
    val contextLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProviderLambda(18))

    @JvmStatic
    fun resolveUpdateMode(device: BeatsDeviceApi): UpdateMode {
        return when (device.firmwareUpdateType) {
            FirmwareUpdateType.ATTENDED -> UpdateMode.ATTENDED
            FirmwareUpdateType.UNATTENDED -> UpdateMode.UNATTENDED
            // NONE maps straight to ATTENDED here, whereas requiresUserConsent first looks for a
            // stored type.
            FirmwareUpdateType.NONE -> UpdateMode.ATTENDED
        }
    }

    @JvmStatic
    fun isUnattendedEnabled(device: BeatsDeviceApi): Boolean {
        // The feature check needs no context, so a device without the feature returns false before
        // contextLazy is read.
        if (!device.containsFeature(BeatsDevice.Feature.UNATTENDED_FIRMWARE_UPDATE)) {
            return false
        } else if (!AppContainer.getInstance(
                contextLazy.value as Context
            ).isUnattendedUpdateEnabled(device.bluetoothAddress)
        ) {
            return false
        } else {
            // SingleDevice uses its own flag (simulated, its one boolean field). Any other device
            // counts as enabled only when CompanionDeviceRegistry reports it paired.
            return if (device is SingleDevice) device.simulated else CompanionDeviceRegistry.isPairedWith(
                device
            )
        }
    }

    @JvmStatic
    fun requiresUserConsent(device: BeatsDeviceApi): Boolean {
        // firmwareUpdateType is replaced only when the device reports NONE.
        var firmwareUpdateType = device.firmwareUpdateType
        if (firmwareUpdateType == FirmwareUpdateType.NONE) {
            // Fall back to the update type stored for this device
            val settingsRepository = AppContainer.getInstance(contextLazy.value as Context)
            val address = device.bluetoothAddress
            val string =
                settingsRepository.preferences.getString("key_firmware_update_type_" + address, null)
            // A missing key yields null, which matches neither value and leaves NONE, and any
            // unrecognized string does the same.
            if (string == FirmwareUpdateType.ATTENDED.value) {
                firmwareUpdateType = FirmwareUpdateType.ATTENDED
            } else if (string == FirmwareUpdateType.UNATTENDED.value) {
                firmwareUpdateType = FirmwareUpdateType.UNATTENDED
            } else {
                firmwareUpdateType = FirmwareUpdateType.NONE
            }
            Objects.toString(firmwareUpdateType)
        }
        return when (firmwareUpdateType) {
            FirmwareUpdateType.ATTENDED -> true
            FirmwareUpdateType.UNATTENDED -> false
            // Only NONE reaches isUnattendedEnabled, so consent is required exactly when
            // unattended updates are not enabled for the device.
            FirmwareUpdateType.NONE -> !isUnattendedEnabled(device)
        }
    }

    suspend fun scheduleUnattendedUpdate(address: String) {
        val flow = ConnectDeviceUseCase().connect(
            ConnectParams(
                properties = listOf(
                    DeviceProperty(
                        Property.UNATTENDED_UPDATE_SCHEDULED,
                        address,
                        false
                    )
                )
            )
        )
        // Collecting with no collector drains the flow, discards its values, and returns once the
        // flow completes.
        flow.collect()
    }
}
