/*
 * Dispatches one suspend invocation to a device operation picked by the integer variant, which is
 * fixed at construction along with first and second, so an instance takes the same branch on every
 * call. Most branches cast the captured use case to reach its repository, wrap the captured
 * parameters in a DeviceProperty keyed by a Property constant, and collect the repository's update
 * flow. They collect through a per-property result collector whose downstream is the incoming
 * DataCollector. The discovery-mode branch instead sends the setting over the repository's live
 * connection and reports to a ChannelProducer. The status-check branch either reads the property
 * back or writes it, depending on whether a timestamp was captured.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.EndCallControlV2Data
import com.apple.vienna.v5.data.models.properties.DeviceProperty

/**
 * Suspend block shared by several device operations; [variant] selects the one that runs
 * and [first] and [second] hold what it captured.
 */
class DevicePropertyUpdater(
    private val first: Any?,
    private val second: Any?,
    private val variant: Int
) : suspend (Any?) -> Unit {

    /** The form the Java use cases construct (captures, the flow builder's completion, kind). */
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, variant: Int) : this(first, second, variant)



    /**
     * The argument's expected type follows the variant: a ChannelProducer for 11 and a
     * DataCollector for every other value. A mismatched argument or capture fails with a
     * ClassCastException at the branch's cast, before any property is built or sent.
     */
    override suspend fun invoke(argument: Any?) {
        when (variant) {
            // For variant 6 with params (address A, enabled true), the repository receives
            // DeviceProperty(AUTO_ANSWER, A, true), and every result passes through
            // AutoAnswerResultCollector.
            6 -> {
                val collector = argument as DataCollector
                val repository = (first as UpdateAutoAnswerUseCase).repository
                val params = second as AutoAnswerParams
                val deviceProperty = DeviceProperty(Property.AUTO_ANSWER, params.bluetoothAddress, params.enabled)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = AutoAnswerResultCollector()
                // downstream is assigned before collect so that it is already in place when the
                // flow emits its first value.
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            9 -> {
                val collector = argument as DataCollector
                val repository = (first as UpdateChargeStateUseCase).repository
                val params = second as ChargeStateParams
                val deviceProperty = DeviceProperty(Property.CHARGE_STATE, params.bluetoothAddress, params.state)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = ChargeStateResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            11 -> {
                // Only this branch takes a ChannelProducer instead of a DataCollector, because the
                // setting goes out as a callback-based device command rather than a property
                // update flow.
                val producer = argument as ChannelProducer
                val repository = (first as SetDiscoveryModeUseCase).repository
                val enabled = (second as SetDiscoveryModeParams).enabled
                // The callback holds the producer, so the client's reply can be delivered into the
                // same channel that awaitClose later waits on.
                val callback = DiscoveryModeCallback(0)
                callback.producer = producer
                // The connection is read through DefaultDeviceRepository, so a repository of any
                // other class fails this cast.
                val connection = (repository as DefaultDeviceRepository).connection
                // With no connection, the discovery mode is never sent and the channel is closed
                // with no value.
                if (connection != null) {
                    connection.client.setDiscoveryMode(enabled, callback)
                } else {
                    producer.close()
                }
                // This call runs on both paths, so with no connection it receives a producer that
                // was already closed just above.
                ChannelAwaits.awaitClose(producer, NoOpAction(0))
            }
            14 -> {
                val params = second as FirmwareUpdateTypeParams
                val useCase = first as UpdateFirmwareUpdateTypeUseCase
                val collector = argument as DataCollector
                // The firmware update type is keyed by bluetoothAddress, like variants 6, 9, 15
                // and 25.
                val deviceProperty = DeviceProperty(Property.FIRMWARE_UPDATE_TYPE, params.bluetoothAddress, params.firmwareUpdateType)
                val flow = useCase.repository.updateProperty(deviceProperty)
                val resultCollector = FirmwareUpdateTypeResultCollector()
                resultCollector.downstream = collector
                // Unlike the other branches, this collector also receives the use case and the
                // original params, giving it access to both while it handles results.
                resultCollector.useCase = useCase
                resultCollector.params = params
                flow.collect(resultCollector)
            }
            15 -> {
                val collector = argument as DataCollector
                val repository = (first as UpdateFriendlyVersionNameUseCase).repository
                val params = second as FriendlyVersionNameParams
                val deviceProperty = DeviceProperty(Property.FRIENDLY_VERSION_NAME, params.bluetoothAddress, params.versionName)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = FriendlyVersionNameResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            16 -> {
                val collector = argument as DataCollector
                val repository = (first as UpdateInCaseTonesUseCase).repository
                val params = second as InCaseTonesParams
                // Variants 16, 18, 19, 20 and 24, along with the sharing mode and role helpers,
                // key the property by deviceName instead of bluetoothAddress.
                val deviceProperty = DeviceProperty(Property.IN_CASE_TONES, params.deviceName, params.enabled)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = InCaseTonesResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            18 -> {
                val collector = argument as DataCollector
                val repository = (first as UpdateIsJustUpdatedUseCase).repository
                val params = second as IsJustUpdatedParams
                val deviceProperty = DeviceProperty(Property.IS_JUST_UPDATED, params.deviceName, params.justUpdated)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = IsJustUpdatedResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            19 -> {
                val collector = argument as DataCollector
                val repository = (first as UpdateListeningModeRotationUseCase).repository
                val params = second as ListeningModeRotationParams
                val deviceProperty = DeviceProperty(Property.LISTENING_MODE_ROTATION, params.deviceName, params.rotation)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = ListeningModeRotationResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            20 -> {
                val collector = argument as DataCollector
                val repository = (first as UpdateLowBatteryNotifiedUseCase).repository
                val params = second as LowBatteryNotifiedParams
                val deviceProperty = DeviceProperty(Property.LOW_BATTERY_NOTIFIED, params.deviceName, params.notified)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = LowBatteryNotifiedResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            24 -> {
                val collector = argument as DataCollector
                val repository = (first as UpdatePartnerBatteryLevelUseCase).repository
                val params = second as PartnerBatteryLevelParams
                val deviceProperty = DeviceProperty(Property.PARTNER_BATTERY_LEVEL, params.deviceName, params.level)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = PartnerBatteryLevelResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            25 -> {
                val params = second as SharingChannelParams
                val collector = argument as DataCollector
                val repository = (first as UpdateSharingChannelUseCase).repository
                // The raw agent and partner channel values are each mapped through
                // SharingChannelType.fromValue. The agent value fills the pair's first slot and
                // the partner value its second, so swapping them would swap the roles.
                val primaryChannel = SharingChannelType.fromValue(params.agentChannel)
                val secondaryChannel = SharingChannelType.fromValue(params.partnerChannel)
                val channels = SharingChannelPair(primaryChannel, secondaryChannel)
                val deviceProperty = DeviceProperty(Property.SHARING_CHANNEL, params.bluetoothAddress, channels)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = SharingChannelResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            // Variants 26 to 28 use the helpers below, and the argument is cast to DataCollector
            // before the helper is called.
            26 -> updateSharingMode(argument as DataCollector)
            27 -> updateSharingRole(argument as DataCollector)
            28 -> updateStatusCheck(argument as DataCollector)
            else -> {
                val collector = argument as DataCollector
                val repository = (first as UpdateStatusUseCase).repository
                val params = second as DeviceUpdateParam
                val deviceProperty = DeviceProperty(Property.UPDATE_STATUS, params.bluetoothAddress, params.updateStatus)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = UpdateStatusResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
        }
    }

    private suspend fun updateStatusCheck(collector: DataCollector) {
        // Here the captures are in reverse order: first holds the params and second the use case.
        // Any construction for variant 28 must pass them in that order.
        val params = first as UpdateStatusCheckParams
        val useCase = second as ViennaFlowUseCase
        val flow: DataFlow
        // Without a value the property is requested from the repository itself
        if (params.timestamp == null) {
            val repository = useCase.repository as DefaultDeviceRepository
            // The read path goes through PropertyFlowLambda with a null value and a trailing 0,
            // building the flow directly on the concrete repository instead of calling
            // updateProperty.
            flow = FlowBuilders.buildFlow(
                PropertyFlowLambda(repository, Property.UPDATE_STATUS_CHECK, params.bluetoothAddress, null, 0)
            )
        } else {
            // UPDATE_STATUS_CHECK is a Boolean property: a recorded check time means an update waits
            val deviceProperty = DeviceProperty(Property.UPDATE_STATUS_CHECK, params.bluetoothAddress, true)
            // On this path only the presence of the timestamp matters, because the stored value is
            // the constant true and the timestamp itself is never written.
            flow = useCase.repository.updateProperty(deviceProperty)
        }
        val resultCollector = UpdateStatusCheckResultCollector()
        resultCollector.downstream = collector
        flow.collect(resultCollector)
    }

    private suspend fun updateSharingMode(collector: DataCollector) {
        val repository = (first as UpdateSharingModeUseCase).repository
        val params = second as SharingModeParams
        // SharingModeValue is built empty and then filled field by field, so both code and text
        // are copied from the params before the property is created.
        val value = SharingModeValue()
        value.code = params.code
        value.text = params.text
        val deviceProperty = DeviceProperty(Property.SHARING_MODE, params.deviceName, value)
        val flow = repository.updateProperty(deviceProperty)
        val resultCollector = SharingModeResultCollector()
        resultCollector.downstream = collector
        flow.collect(resultCollector)
    }

    private suspend fun updateSharingRole(collector: DataCollector) {
        val repository = (first as UpdateSharingRoleUseCase).repository
        val params = second as SharingRoleParams
        // The primary value goes first and the secondary value second, matching the argument order
        // of the SharingRoleValue constructor.
        val deviceProperty = DeviceProperty(
            Property.SHARING_ROLE, params.deviceName,
            SharingRoleValue(params.primaryValue, params.secondaryValue)
        )
        val flow = repository.updateProperty(deviceProperty)
        val resultCollector = SharingRoleResultCollector()
        resultCollector.downstream = collector
        flow.collect(resultCollector)
    }

}
