package unnamed

import kotlinx.coroutines.CoroutineScope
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

    /**
     * Set only by the scoped constructor. Variant 1 casts it and so needs that constructor; every
     * other variant leaves it null.
     */
    private var scope: CoroutineScope? = null

    /**
     * This always selects variant 1, with the device name as first and the properties as second.
     */
    constructor(scope: CoroutineScope, deviceName: String, properties: DeviceWithProperties) : this(deviceName, properties, 1) {
        this.scope = scope
    }

    /**
     * This always selects variant 10: the upstream flow is collected and each value is forwarded
     * together with the charge-state source.
     */
    constructor(upstream: UpstreamFlow, chargeState: ChargeStateSource) : this(upstream, chargeState, 10)

    /**
     * The types of first, second and argument must match the variant. A mismatch fails with
     * ClassCastException here, not at construction. Any variant not listed, including a negative
     * one, runs the update-status branch.
     */
    override suspend fun invoke(argument: Any?) {
        when (variant) {
            0 -> {
                val producer = argument as ChannelProducer
                // An explicit network request on the constraints takes precedence. A request is
                // built from the required network type only when none is given.
                var request: NetworkRequest? = (first as JobConstraints).networkRequest()
                if (request == null) {
                    val networkType = first.requiredNetworkType
                    if (networkType == RequiredNetworkType.NOT_REQUIRED) {
                        // NOT_REQUIRED yields no request, so the producer is closed below without
                        // tracking anything.
                        request = null
                    } else {
                        // Raw NetworkCapabilities / transport constants
                        var builder = NetworkRequest.Builder().addCapability(12)
                            .addCapability(16).removeCapability(15).removeCapability(13)
                        // The temporarily unmetered case adds one extra capability and skips the
                        // type-specific additions below.
                        if (networkType == RequiredNetworkType.TEMPORARILY_UNMETERED) {
                            request = builder.addCapability(25).build()
                        } else {
                            // Network types not listed here keep only the base capabilities.
                            when (networkType) {
                                RequiredNetworkType.METERED -> builder = builder.addTransportType(0)
                                RequiredNetworkType.UNMETERED -> builder = builder.addCapability(11)
                                RequiredNetworkType.NOT_ROAMING -> builder = builder.addCapability(18)
                                else -> {}
                            }
                            request = builder.build()
                        }
                    }
                }
                // Closing with a null cause completes the channel normally rather than failing it.
                if (request == null) {
                    producer.close(null)
                    return
                }
                val tracker = second as NetworkStateTracker
                // The tracking job is launched before the listener is registered, so the listener
                // holds it from the start.
                val job = CoroutineLaunchers.launch(producer, block = TrackerLambda(tracker, producer, null, 11))
                val listener = StateListenerLambda(22)
                listener.first = job
                listener.second = producer
                val callback = SharedNetworkCallback
                val connectivityManager: ConnectivityManager = tracker.connectivityManager
                // Every tracker shares the callback and its request map. The emptiness check and
                // the insertion must therefore happen under one lock.
                synchronized(SharedNetworkCallback.lock) {
                    val requests = SharedNetworkCallback.requests
                    val empty = requests.isEmpty()
                    requests[listener] = request
                    // Only the first listener registers the default network callback; later
                    // listeners share that registration.
                    if (empty) {
                        WorkLogger.get()
                        connectivityManager.registerDefaultNetworkCallback(callback)
                    } else if (SharedNetworkCallback.hasNetworkState && SharedNetworkCallback.isBlocked != null) {
                        WorkLogger.get()
                        // A later listener would otherwise wait for the next callback, so it gets
                        // the last known state at once. That state counts as met only when the
                        // network is not blocked and the stored capabilities satisfy this
                        // listener's request.
                        val capabilities: NetworkCapabilities? = SharedNetworkCallback.capabilities
                        val blocked = SharedNetworkCallback.isBlocked!!
                        listener.onState(
                            if (!blocked && request.canBeSatisfiedBy(capabilities)) ConstraintsMet
                            else ConstraintsNotMet(7)
                        )
                    }
                }
                // When the channel closes, this action removes the listener through the same
                // connectivity manager used at registration.
                val unregister = UnregisterCallbackAction(14)
                unregister.listener = listener
                unregister.connectivityManager = connectivityManager
                val closeAction = AwaitCloseAction(19)
                closeAction.action = unregister
                // This suspends until the channel is closed, so the network callback stays
                // registered for the channel's whole lifetime.
                ChannelAwaits.awaitClose(producer, closeAction)
            }
            1 -> {
                // This branch is reachable only through the scoped constructor. Otherwise scope is
                // null and the cast below fails.
                val deviceName = first as String
                val holder = scope as CoroutineScope
                val source = holder.propertySource
                val loader = PropertyLoader()
                loader.source = source
                val properties = second as DeviceWithProperties
                val request = PropertyLoadRequest(deviceName, properties)
                // The loader's result is wrapped and collected. The call suspends until that flow
                // completes.
                val flow = FlowBuilders.wrap(loader.load(request) as DataFlow)
                val collector = DeviceStateCollector()
                collector.holder = holder
                collector.deviceName = deviceName
                flow.collect(collector)
            }
            2 -> {
                val taskScope = argument as TaskScope
                val operation = first as ScopedOperation
                val input = second as OperationInput
                operation.run(taskScope, input)
            }
            3 -> {
                val taskScope = argument as TaskScope
                val deferred: CompletableResult = first as DeferredResult
                @Suppress("UNCHECKED_CAST")
                val block = second as suspend (TaskScope) -> Any?
                val outcome = runCatching { block(taskScope) }
                // runCatching also catches CancellationException, so a cancelled block completes
                // the deferred with a FailedResult instead of propagating the cancellation. A
                // successful block that returns null completes the deferred with null.
                val error = outcome.exceptionOrNull()
                if (error == null) {
                    deferred.complete(outcome.getOrNull())
                } else {
                    // Failures are delivered as a value, so invoke returns normally even when the
                    // block throws.
                    deferred.complete(FailedResult(error, false))
                }
            }
            4 -> {
                val channel = argument as SessionChannel
                val source = first as EventSource
                val controller = second as SessionController
                val listener = StateListenerLambda(29)
                listener.first = channel
                listener.second = controller
                source.subscribe(listener)
            }
            5 -> {
                val sessionScope = argument as SessionScope
                val controller = first as SessionController
                // This is assigned before the block runs, so the controller already holds this
                // scope when the block uses its channel.
                controller.sessionScope = sessionScope
                @Suppress("UNCHECKED_CAST")
                val block = second as suspend (SessionChannel) -> Any?
                val channel = controller.channel
                block(channel)
            }
            6 -> {
                val collector = argument as DataCollector
                val repository = (first as UpdateAutoAnswerUseCase).repository
                val params = second as AutoAnswerParams
                // Variants 6 to 28 share this shape. The parameters are wrapped into a
                // DeviceProperty keyed by one Property and updated through the repository. Results
                // then reach the downstream collector through a property-specific collector.
                val deviceProperty = DeviceProperty(Property.AUTO_ANSWER, params.deviceName, params.enabled)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = AutoAnswerResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            7 -> {
                val collector = argument as DataCollector
                val repository = (first as UpdateAutoPlayUseCase).repository
                val params = second as AutoPlayParams
                val deviceProperty = DeviceProperty(Property.AUTO_PLAY, params.deviceName, params.enabled)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = AutoPlayResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            8 -> {
                val useCase = second as UpdateBatteryInfoSharingModeUseCase
                // Unlike most variants, first holds the parameters and second the use case.
                // Constructor arguments must follow that order.
                val params = first as BatteryInfoSharingModeParams
                val collector = argument as DataCollector
                var flow: DataFlow? = null
                if (params.mode != null) {
                    val deviceProperty = DeviceProperty(Property.BATTERY_INFO_SHARING_MODE, params.deviceName, params.mode)
                    flow = useCase.repository.updateProperty(deviceProperty)
                }
                // Without a mode, or without a result, the property is requested from the repository itself
                if (flow == null) {
                    // This path requires the repository to be a DefaultDeviceRepository; any other
                    // implementation fails the cast.
                    val repository = useCase.repository as DefaultDeviceRepository
                    flow = FlowBuilders.buildFlow(
                        PropertyFlowLambda(repository, Property.BATTERY_INFO_SHARING_MODE, params.deviceName, null, 0)
                    )
                }
                val resultCollector = BatteryInfoSharingModeResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            9 -> {
                val collector = argument as DataCollector
                val repository = (first as UpdateChargeStateUseCase).repository
                val params = second as ChargeStateParams
                val deviceProperty = DeviceProperty(Property.CHARGE_STATE, params.deviceName, params.state)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = ChargeStateResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            10 -> {
                val collector = argument as DataCollector
                val upstream = first as UpstreamFlow
                val chargeState = second as ChargeStateSource
                val forwarding = ForwardingCollector(10)
                forwarding.source = chargeState
                forwarding.downstream = collector
                upstream.collect(forwarding)
            }
            11 -> {
                val producer = argument as ChannelProducer
                val repository = (first as SetDiscoveryModeUseCase).repository
                val enabled = (second as SetDiscoveryModeParams).enabled
                val callback = DiscoveryModeCallback(0)
                callback.producer = producer
                val connection = (repository as DefaultDeviceRepository).connection
                // With no connection, the discovery mode is never sent and the channel stays open
                // until the collector closes it.
                if (connection != null) {
                    connection.client.setDiscoveryMode(enabled, callback)
                }
                // This suspends until the channel closes. Nothing needs releasing, so the close
                // action does nothing.
                ChannelAwaits.awaitClose(producer, NoOpAction(0))
            }
            12 -> {
                val collector = argument as DataCollector
                val repository = (first as UpdateEndCallControlUseCase).repository
                val params = second as EndCallControlParams
                val deviceProperty = DeviceProperty(Property.END_CALL_CONTROL, params.deviceName, params.mode)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = EndCallControlResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            13 -> {
                val collector = argument as DataCollector
                val repository = (first as UpdateEndCallControlV2UseCase).repository
                val params = second as EndCallControlV2Params
                // The two values are sent together as a single property value.
                val data = EndCallControlV2Data(params.primaryValue, params.secondaryValue)
                val deviceProperty = DeviceProperty(Property.END_CALL_CONTROL_V2, params.deviceName, data)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = EndCallControlV2ResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            14 -> {
                val params = second as FirmwareUpdateTypeParams
                val useCase = first as UpdateFirmwareUpdateTypeUseCase
                val collector = argument as DataCollector
                val deviceProperty = DeviceProperty(Property.FIRMWARE_UPDATE_TYPE, params.deviceName, params.updateType)
                val flow = useCase.repository.updateProperty(deviceProperty)
                val resultCollector = FirmwareUpdateTypeResultCollector()
                resultCollector.downstream = collector
                // Only this result collector also receives the use case and the parameters.
                resultCollector.useCase = useCase
                resultCollector.params = params
                flow.collect(resultCollector)
            }
            15 -> {
                val collector = argument as DataCollector
                val repository = (first as UpdateFriendlyVersionNameUseCase).repository
                val params = second as FriendlyVersionNameParams
                val deviceProperty = DeviceProperty(Property.FRIENDLY_VERSION_NAME, params.deviceName, params.versionName)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = FriendlyVersionNameResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            16 -> {
                val collector = argument as DataCollector
                val repository = (first as UpdateInCaseTonesUseCase).repository
                val params = second as InCaseTonesParams
                val deviceProperty = DeviceProperty(Property.IN_CASE_TONES, params.deviceName, params.enabled)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = InCaseTonesResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            17 -> {
                val collector = argument as DataCollector
                val repository = (first as UpdateInEarDetectionUseCase).repository
                val params = second as InEarDetectionParams
                val deviceProperty = DeviceProperty(Property.IN_EAR_DETECTION, params.deviceName, params.enabled)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = InEarDetectionResultCollector()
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
            21 -> {
                val collector = argument as DataCollector
                val repository = (first as UpdateMicrophoneModeUseCase).repository
                val params = second as MicrophoneModeParams
                val deviceProperty = DeviceProperty(Property.MICROPHONE_MODE, params.deviceName, params.mode)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = MicrophoneModeResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            22 -> {
                val collector = argument as DataCollector
                val repository = (first as UpdateOneBudAncModeUseCase).repository
                val params = second as OneBudAncModeParams
                val deviceProperty = DeviceProperty(Property.ONE_BUD_ANC_MODE, params.deviceName, params.enabled)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = OneBudAncModeResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            23 -> {
                val collector = argument as DataCollector
                val repository = (first as UpdatePartnerBatteryIsChargingUseCase).repository
                val params = second as PartnerBatteryIsChargingParams
                val deviceProperty = DeviceProperty(Property.PARTNER_BATTERY_IS_CHARGING, params.deviceName, params.charging)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = PartnerBatteryIsChargingResultCollector()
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
                // Both raw channel values are converted before any repository call is made.
                val primaryChannel = SharingChannel.fromValue(params.primaryChannel)
                val secondaryChannel = SharingChannel.fromValue(params.secondaryChannel)
                val channels = SharingChannels(primaryChannel, secondaryChannel)
                val deviceProperty = DeviceProperty(Property.SHARING_CHANNEL, params.deviceName, channels)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = SharingChannelResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            // These three variants run in helpers but follow the same shape as the inline ones.
            26 -> updateSharingMode(argument as DataCollector)
            27 -> updateSharingRole(argument as DataCollector)
            28 -> updateStatusCheck(argument as DataCollector)
            else -> {
                val collector = argument as DataCollector
                val repository = (first as UpdateStatusUseCase).repository
                val params = second as UpdateStatusParams
                val deviceProperty = DeviceProperty(Property.UPDATE_STATUS, params.deviceName, params.status)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = UpdateStatusResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
        }
    }

    private suspend fun updateSharingMode(collector: DataCollector) {
        val repository = (first as UpdateSharingModeUseCase).repository
        val params = second as SharingModeParams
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
        val deviceProperty = DeviceProperty(
            Property.SHARING_ROLE, params.deviceName,
            SharingRoleValue(params.primaryValue, params.secondaryValue)
        )
        val flow = repository.updateProperty(deviceProperty)
        val resultCollector = SharingRoleResultCollector()
        resultCollector.downstream = collector
        flow.collect(resultCollector)
    }

    private suspend fun updateStatusCheck(collector: DataCollector) {
        // As in variant 8, first holds the parameters and second the use case.
        val params = first as UpdateStatusCheckParams
        val useCase = second as UpdateStatusCheckUseCase
        val flow: DataFlow
        // Without a value the property is requested from the repository itself
        if (params.value == null) {
            // This path requires the repository to be a DefaultDeviceRepository; any other
            // implementation fails the cast.
            val repository = useCase.repository as DefaultDeviceRepository
            flow = FlowBuilders.buildFlow(
                PropertyFlowLambda(repository, Property.UPDATE_STATUS_CHECK, params.deviceName, null, 0)
            )
        } else {
            val deviceProperty = DeviceProperty(Property.UPDATE_STATUS_CHECK, params.deviceName, params.value)
            flow = useCase.repository.updateProperty(deviceProperty)
        }
        val resultCollector = UpdateStatusCheckResultCollector()
        resultCollector.downstream = collector
        flow.collect(resultCollector)
    }

}
