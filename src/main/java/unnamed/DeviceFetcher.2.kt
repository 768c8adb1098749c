// Piece of unnamed/DeviceFetcher.kt (invoke, when (caseIndex)): case 1 (BeatsDeviceLegacy, PropertyListEmitter: missing) with the imports only it needs; it waits for PropertyListEmitter
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
            1 -> {
                // Collects all stored properties of the device into a legacy device model
                val properties = flow(PropertyListEmitter(repo, deviceAddress, null, 0)).toList()
                val deviceWithProps = DeviceWithProperties(deviceAddress, properties)
                BeatsDeviceLegacy(deviceWithProps, scope = DeviceRepository.scope)
            }
