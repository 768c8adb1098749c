// Piece of unnamed/DeviceWithPropertiesLoader.kt: its function loadDeviceWithProperties (no caller; it waits for DevicePropertiesHolder with a deviceLoader.loadDevice(), not in the tree). Moved unchanged, with the import only it needs; it goes back after the imports:
import com.apple.vienna.v5.data.models.DeviceWithProperties

/** Loads the device with its properties, or returns null if loading fails. */
suspend fun loadDeviceWithProperties(owner: DevicePropertiesHolder): DeviceWithProperties? =
    try {
        owner.deviceLoader.loadDevice()
    } catch (e: Exception) {
        // Any Exception from loading becomes null and is not rethrown.
        null
    }
