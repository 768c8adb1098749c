// Piece of unnamed/DeviceFetcher.kt (invoke, when (caseIndex)): cases 1 (BeatsDeviceLegacy, PropertyListEmitter) and else (the partner device) with the imports only they need; they wait for their callers (none constructs them in the build or the cycle)
import com.apple.vienna.v4.coreutil.model.data.PartnerDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
            1 -> {
                // Collects all stored properties of the device into a legacy device model
                val properties = flow(PropertyListEmitter(repo, deviceAddress, null, 0)).toList()
                val deviceWithProps = DeviceWithProperties(deviceAddress, properties)
                BeatsDeviceLegacy(deviceWithProps, scope = DeviceRepository.scope)
            }
            else -> {
                // Only the first emission is read. An empty flow gives null, while a value that is
                // not a PartnerDevice throws.
                val state = repo.observeDeviceProperty(deviceAddress, Property.PARTNER_DEVICE)
                (state.firstOrNull() as DeviceProperty<*>?)?.let { it.value as PartnerDevice }
            }
