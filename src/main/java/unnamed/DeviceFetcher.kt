package unnamed

import com.apple.vienna.v4.coreutil.model.data.PartnerDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlin.coroutines.Continuation

class DeviceFetcher(
    private val useCase: DeviceRepository,
    private val deviceAddress: String,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Any? {
    /** The form the Java callers build: the suspend block handed to runBlocking, with no completion yet. */
    constructor(useCase: DeviceRepository, deviceAddress: String, completion: Continuation<*>?, caseIndex: Int) : this(useCase, deviceAddress, caseIndex)

    override suspend fun invoke(scope: CoroutineScope): Any? = invoke()

    /**
     * The result type depends on caseIndex: 0 gives hasDevice's result, 1 gives a
     * BeatsDeviceLegacy, and any other value gives a PartnerDevice or null.
     */
    suspend fun invoke(): Any? {
        val repo = useCase.repository as DevicePropertyRepository
        return when (caseIndex) {
            0 -> repo.hasDevice(deviceAddress)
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
        }
    }
}
