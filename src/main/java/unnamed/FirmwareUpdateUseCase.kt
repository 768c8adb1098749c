/*
 * Builds, for one device, a single flow of firmware update information from four sources: the
 * observed update-status property, the observed update-type property, a per-device state kept in
 * the shared cache, and the device's events merged from two event use cases. Each wrapper object
 * is filled by setting its source and argument fields, and a store-store fence follows before the
 * next object is built. The final flow carries a FirmwareStateCombiner that knows whether the
 * device supports unattended updates and whether it is sharing. invoke just returns this flow.
 */
package unnamed

import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import java.lang.invoke.VarHandle

class FirmwareUpdateUseCase : FlowViennaUseCase<FirmwareUpdateParam, Any>() {
    /**
     * This must be assigned before observeUpdates runs, since the deviceStates lookup reads it
     * directly.
     */
    lateinit var firmwareUpdateCache: FirmwareUpdateCache

    /**
     * Combines the update status, update type, cached device state and the device's firmware
     * events into one flow.
     */
    suspend fun observeUpdates(param: FirmwareUpdateParam): OperatorFlow {
        val deviceId = param.deviceId

        val statusSource = ObservePropertyUseCase().observe(PropertyRequest(deviceId, Property.UPDATE_STATUS))
        val updateStatus = MappedFlow(0)
        updateStatus.source = statusSource
        // The fence keeps the field store above from being reordered after later stores that hand
        // the wrapper on.
        VarHandle.storeStoreFence()

        val typeSource = ObservePropertyUseCase().observe(PropertyRequest(deviceId, Property.FIRMWARE_UPDATE_TYPE))
        val updateType = MappedFlow(1)
        updateType.source = typeSource
        VarHandle.storeStoreFence()

        // getOrPut creates a holder only on the first call for a device id, seeding it from
        // initialState. Later calls reuse that same holder, so every flow built for the device
        // reads the same state.
        val deviceState =
            firmwareUpdateCache.deviceStates.getOrPut(deviceId) {
                StateHolders.create(firmwareUpdateCache.initialState(deviceId))
            }
        val progress = ReadOnlyStateHolder(deviceState)

        // Events of all devices, narrowed down to this device.
        val firstEventsSource = DeviceEventsUseCase().invoke(null)
        val firstEvents = MappedFlow(2)
        firstEvents.source = firstEventsSource
        VarHandle.storeStoreFence()
        val firstFiltered = OperatorFlow(0)
        firstFiltered.source = firstEvents
        firstFiltered.argument = deviceId
        VarHandle.storeStoreFence()
        val firstForwarded = DelegatingFlow(0)
        firstForwarded.source = firstFiltered
        VarHandle.storeStoreFence()

        val secondEventsSource = DeviceStatusEventsUseCase().invoke(null)
        val secondEvents = MappedFlow(3)
        secondEvents.source = secondEventsSource
        VarHandle.storeStoreFence()
        val secondFiltered = OperatorFlow(1)
        secondFiltered.source = secondEvents
        secondFiltered.argument = deviceId
        VarHandle.storeStoreFence()
        val secondForwarded = DelegatingFlow(1)
        secondForwarded.source = secondFiltered
        VarHandle.storeStoreFence()

        // Merging lets events from either source pass through one transform, which also receives
        // the device id.
        val events =
            FlowFirst.transform(
                FlowFirst.merge(firstForwarded, secondForwarded),
                CapturingSuspendLambda(deviceId, null, 23),
            )

        val supportsUnattendedUpdate =
            param.device.containsFeature(BeatsDevice.Feature.UNATTENDED_FIRMWARE_UPDATE)
        val properties = param.device.propertiesAsList
        // Sharing is true only when FEATURE_LIST contains SHARING and SHARING_MODE is neither NONE
        // nor SINGLE. A missing property list, feature list or mode yields false. For example,
        // features [SHARING] with no SHARING_MODE property default to NONE, which gives false.
        val isSharing =
            if (properties != null) {
                val features =
                    properties.firstOrNull { it.name == Property.FEATURE_LIST }?.let { it.value as List<*> }
                        ?: emptyList<Any>()
                val sharingMode =
                    properties.firstOrNull { it.name == Property.SHARING_MODE }
                        ?.let { it.value as BeatsDevice.SharingMode }
                        ?: BeatsDevice.SharingMode.NONE
                features.contains(BeatsDevice.Feature.SHARING) &&
                    sharingMode != BeatsDevice.SharingMode.NONE &&
                    sharingMode != BeatsDevice.SharingMode.SINGLE
            } else {
                false
            }

        // The combiner receives this use case, the device id and both flags.
        val combiner = FirmwareStateCombiner(this, deviceId, supportsUnattendedUpdate, isSharing, null)
        val flows = arrayOf<ValueFlow<*>>(updateStatus, updateType, progress, events)
        val combined = OperatorFlow(6)
        combined.source = flows
        combined.argument = combiner
        VarHandle.storeStoreFence()
        return combined
    }

    override fun getTag(): String = "vienna_" + FirmwareUpdateUseCase::class.simpleName

    override suspend fun invoke(param: FirmwareUpdateParam) = observeUpdates(param)
}
