// A piece of DevicePropertyUpdater.kt: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into DevicePropertyUpdater after the line ") : suspend (Any?) -> Unit {" (stood at line 22)
    private var scope: CoroutineScope? = null

    /**
     * Variant 1's constructor: the primary constructor takes only the name, the properties and the
     * variant number, so the scope is stored in its own field, which variant 1 reads back as its
     * holder.
     */
    constructor(scope: CoroutineScope, deviceName: String, properties: DeviceWithProperties) : this(deviceName, properties, 1) {
        this.scope = scope
    }
// back into DevicePropertyUpdater after the line "}" (stood at line 35)
    constructor(upstream: UpstreamFlow, chargeState: ChargeStateSource) : this(upstream, chargeState, 10)
// back into DevicePropertyUpdater after the line "when (variant) {" (stood at line 48)
            0 -> {
                // Variant 0 turns the job's constraints into a NetworkRequest, registers a
                // listener for it with one default network callback that all listeners share, and
                // keeps the producer's channel open until it closes. A request that the
                // constraints give directly is used as it is; only when they give none is one
                // built from requiredNetworkType.
                val producer = argument as ChannelProducer
                var request: NetworkRequest? = (first as JobConstraints).networkRequest()
                if (request == null) {
                    val networkType = first.requiredNetworkType
                    // With no network required there is nothing to watch, so request stays null
                    // and the channel is closed below.
                    if (networkType == RequiredNetworkType.NOT_REQUIRED) {
                        request = null
                    } else {
                        // Raw NetworkCapabilities / transport constants
                        var builder = NetworkRequest.Builder().addCapability(12)
                            .addCapability(16).removeCapability(15).removeCapability(13)
                        // TEMPORARILY_UNMETERED adds one capability to the base set and builds at
                        // once. The other types go through the when, and any type it does not list
                        // builds with only the base capabilities.
                        if (networkType == RequiredNetworkType.TEMPORARILY_UNMETERED) {
                            request = builder.addCapability(25).build()
                        } else {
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
                // Only reached with null when the type is NOT_REQUIRED; closing with a null cause
                // ends the channel normally and registers nothing.
                if (request == null) {
                    producer.close(null)
                    return
                }
                val tracker = second as NetworkStateTracker
                // The tracker job is launched in the producer's scope before registering, and the
                // listener keeps both the job and the producer so that state changes can reach the
                // channel.
                val job = CoroutineLaunchers.launch(producer, block = TrackerLambda(tracker, producer, null, 11))
                val listener = StateListenerLambda(22)
                listener.first = job
                listener.second = producer
                val callback = SharedNetworkCallback
                val connectivityManager: ConnectivityManager = tracker.connectivityManager
                // The lock guards the requests map that every listener shares. Checking empty
                // before the put tells whether this is the first listener: only then is the single
                // default callback registered with the ConnectivityManager.
                synchronized(SharedNetworkCallback.lock) {
                    val requests = SharedNetworkCallback.requests
                    val empty = requests.isEmpty()
                    requests[listener] = request
                    if (empty) {
                        WorkLogger.get()
                        connectivityManager.registerDefaultNetworkCallback(callback)
                    } else if (SharedNetworkCallback.hasNetworkState && SharedNetworkCallback.isBlocked != null) {
                        WorkLogger.get()
                        val capabilities: NetworkCapabilities? = SharedNetworkCallback.capabilities
                        val blocked = SharedNetworkCallback.isBlocked!!
                        listener.onState(
                            if (!blocked && request.canBeSatisfiedBy(capabilities)) ConstraintsMet
                            else ConstraintsNotMet(7)
                        )
                    }
                }
                // The unregister action is given this listener and this manager, so that closing
                // removes only this request.
                val unregister = UnregisterCallbackAction(14)
                unregister.listener = listener
                unregister.connectivityManager = connectivityManager
                val closeAction = AwaitCloseAction(19)
                closeAction.action = unregister
                // Suspends until the channel closes, then runs the unregister action.
                ChannelAwaits.awaitClose(producer, closeAction)
            }
            /**
             * Variant 1 loads the device's properties through a PropertyLoader bound to the
             * scope's propertySource. It collects them into a DeviceStateCollector that knows the
             * scope and the device name.
             */
            1 -> {
                val deviceName = first as String
                val holder = scope as CoroutineScope
                val source = holder.propertySource
                val loader = PropertyLoader()
                loader.source = source
                val properties = second as DeviceWithProperties
                val request = PropertyLoadRequest(deviceName, properties)
                val flow = FlowBuilders.wrap(loader.load(request) as DataFlow)
                val collector = DeviceStateCollector()
                collector.holder = holder
                collector.deviceName = deviceName
                flow.collect(collector)
            }
            /**
             * Variant 2 runs the operation in the task scope with the given input.
             */
            2 -> {
                val taskScope = argument as TaskScope
                val operation = first as ScopedOperation
                val input = second as OperationInput
                operation.run(taskScope, input)
            }
            /**
             * Variant 3 runs the block and reports its outcome through the deferred rather than by
             * throwing.
             */
            3 -> {
                val taskScope = argument as TaskScope
                val deferred: CompletableResult = first as DeferredResult
                @Suppress("UNCHECKED_CAST")
                val block = second as suspend (TaskScope) -> Any?
                val outcome = runCatching { block(taskScope) }
                val error = outcome.exceptionOrNull()
                if (error == null) {
                    // The success value may itself be null, and it is passed on as it is.
                    deferred.complete(outcome.getOrNull())
                } else {
                    // A failure completes the deferred with a FailedResult that wraps the error,
                    // with its flag false.
                    deferred.complete(FailedResult(error, false))
                }
            }
            /**
             * Variant 4 subscribes a listener that carries the channel and the controller to the
             * event source.
             */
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
                // The scope is set on the controller before the block runs, so the block already
                // sees it when it uses the channel.
                controller.sessionScope = sessionScope
                @Suppress("UNCHECKED_CAST")
                val block = second as suspend (SessionChannel) -> Any?
                val channel = controller.channel
                block(channel)
            }
// back into DevicePropertyUpdater after the line "}" (stood at line 204)
            7 -> {
                // Variant 7 writes AUTO_PLAY with params.enabled for the named device. The
                // repository's result flow goes through AutoPlayResultCollector to the downstream
                // collector.
                val collector = argument as DataCollector
                val repository = (first as UpdateAutoPlayUseCase).repository
                val params = second as AutoPlayParams
                val deviceProperty = DeviceProperty(Property.AUTO_PLAY, params.deviceName, params.enabled)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = AutoPlayResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            /**
             * Unlike the other variants, first holds the params and second holds the use case
             * here.
             */
            8 -> {
                val useCase = second as UpdateBatteryInfoSharingModeUseCase
                val params = first as BatteryInfoSharingModeParams
                val collector = argument as DataCollector
                var flow: DataFlow? = null
                // A non-null mode is written as BATTERY_INFO_SHARING_MODE.
                if (params.mode != null) {
                    val deviceProperty = DeviceProperty(Property.BATTERY_INFO_SHARING_MODE, params.deviceName, params.mode)
                    flow = useCase.repository.updateProperty(deviceProperty)
                }
                // Without a mode, or without a result, the property is requested from the repository itself
                if (flow == null) {
                    // The fallback reads the stored property through PropertyFlowLambda, which
                    // needs the concrete DefaultDeviceRepository; any other repository type fails
                    // this cast. For example, a null mode gives a flow of the device's current
                    // sharing mode.
                    val repository = useCase.repository as DefaultDeviceRepository
                    flow = FlowBuilders.buildFlow(
                        PropertyFlowLambda(repository, Property.BATTERY_INFO_SHARING_MODE, params.deviceName, null, 0)
                    )
                }
                val resultCollector = BatteryInfoSharingModeResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
// back into DevicePropertyUpdater after the line "}" (stood at line 248)
            10 -> {
                // Variant 10 collects the upstream through a ForwardingCollector that holds the
                // charge-state source and the downstream collector.
                val collector = argument as DataCollector
                val upstream = first as UpstreamFlow
                val chargeState = second as ChargeStateSource
                val forwarding = ForwardingCollector(10)
                forwarding.source = chargeState
                forwarding.downstream = collector
                upstream.collect(forwarding)
            }
// back into DevicePropertyUpdater after the line "}" (stood at line 273)
            12 -> {
                // Variant 12 writes END_CALL_CONTROL with params.mode and passes the result flow
                // to the downstream collector through EndCallControlResultCollector.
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
                // The V2 property carries both values together as a single EndCallControlV2Data,
                // so they are written in one update.
                val data = EndCallControlV2Data(params.primaryValue, params.secondaryValue)
                val deviceProperty = DeviceProperty(Property.END_CALL_CONTROL_V2, params.deviceName, data)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = EndCallControlV2ResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
// back into DevicePropertyUpdater after the line "}" (stood at line 318)
            17 -> {
                // Variant 17 writes IN_EAR_DETECTION with params.enabled. Its results go
                // downstream through InEarDetectionResultCollector.
                val collector = argument as DataCollector
                val repository = (first as UpdateInEarDetectionUseCase).repository
                val params = second as InEarDetectionParams
                val deviceProperty = DeviceProperty(Property.IN_EAR_DETECTION, params.deviceName, params.enabled)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = InEarDetectionResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
// back into DevicePropertyUpdater after the line "}" (stood at line 368)
            21 -> {
                // Variant 21 writes MICROPHONE_MODE with params.mode. Its results go downstream
                // through MicrophoneModeResultCollector.
                val collector = argument as DataCollector
                val repository = (first as UpdateMicrophoneModeUseCase).repository
                val params = second as MicrophoneModeParams
                val deviceProperty = DeviceProperty(Property.MICROPHONE_MODE, params.deviceName, params.mode)
                val flow = repository.updateProperty(deviceProperty)
                val resultCollector = MicrophoneModeResultCollector()
                resultCollector.downstream = collector
                flow.collect(resultCollector)
            }
            /**
             * Variant 22 writes ONE_BUD_ANC_MODE with params.enabled. Its results go downstream
             * through OneBudAncModeResultCollector.
             */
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
            /**
             * Variant 23 writes PARTNER_BATTERY_IS_CHARGING with params.charging. Its results go
             * downstream through PartnerBatteryIsChargingResultCollector.
             */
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
