package unnamed

import com.apple.vienna.v4.coreutil.model.data.PartnerDevice
import com.apple.vienna.v5.data.database.Property
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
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
     * BeatsDeviceLegacy, and any other value gives a PartnerDevice or null (1 is parked in
     * DeviceFetcher.2.kt).
     */
    suspend fun invoke(): Any? {
        val repo = useCase.propertyRepository as DevicePropertyRepository
        return when (caseIndex) {
            0 -> repo.hasDevice(deviceAddress)
            1 -> throw IllegalStateException("caseIndex $caseIndex of DeviceFetcher is parked in DeviceFetcher.2.kt")
            else -> {
                // Only the first emission is read. An empty flow gives null, while a value that is
                // not a PartnerDevice throws.
                val state = repo.observeDeviceProperty(deviceAddress, Property.PARTNER_DEVICE)
                state.firstOrNull() as PartnerDevice?
            }
        }
    }
}
