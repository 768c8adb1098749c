// A piece of DeviceTaskCoroutine2.kt: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into DeviceTaskCoroutine2 after the line "var label: Int = 0" (stood at line 54)
    constructor(code: Int, session: DeviceSession?, completion: CoroutineContinuation?, name: String?, payload: ByteArray?) : super(2, completion) {
        // Builds the instance for body 12. label holds the code rather than a resume point. Body
        // 12 never suspends and passes label to sendData as its last argument.
        id = 12
        first = session
        second = payload
        third = name
        label = code
    }

    constructor(channel: BufferedChannelHandle?, completion: CoroutineContinuation?) : super(2, completion) {
        // Only third is set. Body 28 takes its channel from third on first entry and uses first
        // and second for its own resume state.
        id = 28
        third = channel
    }

    /**
     * The flow goes to second, the captured value to third, and the given id picks the body. first
     * stays null here, and create fills it with the receiver afterwards where a body needs it.
     */
    constructor(flow: FlowSource?, completion: CoroutineContinuation?, capturedThird: Any?, id: Int) : super(2, completion) {
        this.id = id
        second = flow
        third = capturedThird
    }
// back into DeviceTaskCoroutine2 after the line "}" (stood at line 315)
    private fun consumeChannel(result: Any?): Any? {
        // Drains the channel. For each element received, it checks whether the global snapshot's
        // modified set has changes and advances the snapshot if so. The channel is cancelled on
        // every exit that is not a suspension, with a cause when draining failed.
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val channel: CancellableChannel
        // Label 0 is the first call. Label 1 means the body was resumed after iterator.hasNext
        // suspended, with result holding the Boolean it produced. Any other label throws
        // IllegalStateException.
        if (state != 0) {
            if (state != 1) {
                Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // On resume the channel comes back from first, where it was saved before suspending.
            channel = first as CancellableChannel
        } else {
            ResultChecks.throwOnFailure(result)
            channel = third as BufferedChannelHandle
        }
        try {
            val iterator: ChannelIteratorHandle
            var hasNext: Any?
            if (state != 0) {
                iterator = second as ChannelIteratorHandle
                ResultChecks.throwOnFailure(result)
                hasNext = result
            } else {
                // The channel and iterator are saved in first and second, and label is set to 1,
                // before hasNext is called. Locals do not survive a suspension, and the resume
                // path reads these values back from the fields.
                iterator = (channel as BufferedChannelHandle).iterator()
                first = channel
                second = iterator
                label = 1
                hasNext = iterator.hasNext(this)
                if (hasNext == suspended) {
                    return suspended
                }
            }
            // The element's value is not used; receiving one only triggers a check of the global
            // snapshot.
            while (hasNext as Boolean) {
                iterator.next()
                // The scheduled flag is cleared once per element received, before the snapshot is
                // checked.
                ApplyScheduler.scheduled.set(false)
                var hasChanges = false
                // Only the read of the modified set happens under SnapshotGlobals.lock;
                // advanceGlobal is called after the lock is released.
                synchronized(SnapshotGlobals.lock) {
                    val modified = SnapshotGlobals.globalSnapshot.modified
                    if (modified != null && modified.hasChanges()) {
                        hasChanges = true
                    }
                }
                // Example: a null modified set, or one without changes, leaves the global snapshot
                // as it is. Only a set that reports changes makes it advance.
                if (hasChanges) {
                    SnapshotGlobals.advanceGlobal()
                }
                first = channel
                second = iterator
                label = 1
                hasNext = iterator.hasNext(this)
                if (hasNext == suspended) {
                    return suspended
                }
            }
        } catch (e: Throwable) {
            // A CancellationException is used as the cause itself. Any other failure is wrapped in
            // a new CancellationException with the failure as its cause. Either way the channel is
            // cancelled before the caught exception e is rethrown.
            var cause: CancellationException? = null
            if (e is CancellationException) {
                cause = e
            }
            if (cause == null) {
                cause = CancellationException("Channel was consumed, consumer had failed")
                cause.initCause(e)
            }
            channel.cancel(cause)
            throw e
        }
        // The loop ends when hasNext returns false, and the channel is then cancelled with no
        // cause.
        channel.cancel(null)
        return Unit
    }
// back into DeviceTaskCoroutine2 after the line "when (id) {" (stood at line 420)
            0 -> return DeviceTaskCoroutine2(first as SuspendingHandler?, second as HandledEvent?, captured as FinishCallback?, completion, 0)
            /**
             * For id 1 the new instance also gets value, the receiver of this call, in first. Ids
             * 9, 10, 17, 19, 24, 27 and the fallback do the same, while the other ids take their
             * fields from this instance.
             */
            1 -> {
                val lambda = DeviceTaskCoroutine2(second as ValueSource?, captured as ValueSink?, completion, 1)
                lambda.first = value
                return lambda
            }
            /**
             * Id 2 copies only second and captured. Its first stays null until body 2 saves the
             * associator there before suspending.
             */
            2 -> return DeviceTaskCoroutine2(second as CompanionAssociator?, captured as BluetoothDevice?, completion, 2)
            3 -> return DeviceTaskCoroutine2(first as CompanionAssociator?, second as ValueCollector?, captured as BluetoothDevice?, completion, 3)
            4 -> return DeviceTaskCoroutine2(first as AssociationResult?, second as BluetoothDevice?, captured as CompanionAssociator?, completion, 4)
            5 -> return DeviceTaskCoroutine2(first as DevicePropertyUseCase?, second as String?, captured as ByteArray?, completion, 5)
            7 -> return DeviceTaskCoroutine2(first as String?, second as LegacyDeviceHandler?, captured as BeatsDeviceLegacy?, completion, 7)
            8 -> return DeviceTaskCoroutine2(first as ByteArray?, second as ByteArray?, captured as BeatsDeviceLegacy?, completion, 8)
            9 -> {
                val lambda = DeviceTaskCoroutine2(second as ObservableFlow?, completion, captured as DeviceRepositoryImpl?, 9)
                lambda.first = value
                return lambda
            }
            10 -> {
                val lambda = DeviceTaskCoroutine2(second as ObservableFlow?, completion, captured as String?, 10)
                lambda.first = value
                return lambda
            }
            /**
             * The copy takes this instance's label as its code, so the Int given at construction
             * carries over to body 12.
             */
            12 -> {
                val session = first as DeviceSession?
                val payload = second as ByteArray?
                val name = captured as String?
                return DeviceTaskCoroutine2(label, session, completion, name, payload)
            }
            16 -> return DeviceTaskCoroutine2(first as BringIntoViewNode?, second as LayoutCoordinatesRef?, captured as BoundsLambda?, completion, 16)
            17 -> {
                val lambda = DeviceTaskCoroutine2(second as ValueCollector?, captured as ChannelFlowSource?, completion, 17)
                lambda.first = value
                return lambda
            }
            18 -> return DeviceTaskCoroutine2(first as ConnectionObserver?, second as ConnectionTarget?, captured as ReceiveChannelHandle?, completion, 18)
            19 -> {
                val lambda = DeviceTaskCoroutine2(second as ScrollableStateHolder?, captured as Function2<Any?, Any?, Any?>?, completion, 19)
                lambda.first = value
                return lambda
            }
            20 -> return DeviceTaskCoroutine2(first as ScrollableStateHolder?, second as MutatePriorityLevel?, captured as Function2<Any?, Any?, Any?>?, completion, 20)
            22 -> return DeviceTaskCoroutine2(first as File?, second as String?, captured as ExtractionTarget?, completion, 22)
            23 -> return DeviceTaskCoroutine2(first as SuspendingHandler?, second as HandledRequest?, captured as FinishCallback?, completion, 23)
            24 -> {
                val lambda = DeviceTaskCoroutine2(second as FlowSource?, completion, captured as SubscriptionTarget?, 24)
                lambda.first = value
                return lambda
            }
// back into DeviceTaskCoroutine2 after the line "26 -> return DeviceTaskCoroutine2(first as Map<*, *>?, second as AssetFeature?, captured a" (stood at line 480)
            27 -> {
                val lambda = DeviceTaskCoroutine2(second as FlowSource?, completion, captured as ObservationTarget?, 27)
                lambda.first = value
                return lambda
            }
            /**
             * Id 28 carries only the channel; first and second start empty for consumeChannel's
             * resume state.
             */
            28 -> return DeviceTaskCoroutine2(captured as BufferedChannelHandle?, completion)
            else -> {
                // Any id not matched above, 29 among them, builds an instance with id 29, which
                // runs the fallback body.
                val lambda = DeviceTaskCoroutine2(second as Function2<Any?, Any?, Any?>?, captured as CompleterHandle?, completion, 29)
                lambda.first = value
                return lambda
            }
// back into DeviceTaskCoroutine2 after the line "when (id) {" (stood at line 505)
            // Bodies 0 and 23 call onFinish only after handle completes without an exception. A
            // failure from handle skips onFinish.
            0 -> {
                // Every body here follows one pattern. On label 0 it does its work, sets label
                // before the suspending call, and returns COROUTINE_SUSPENDED if the call
                // suspends. When resumed it re-enters with the saved label, throwOnFailure
                // rethrows a failure carried in result, and the body carries on after that call.
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler = first as SuspendingHandler
                    val event = second as HandledEvent?
                    label = 1
                    // label is already 1 when handle is called. If handle suspends, the resume
                    // enters the label-1 path and goes straight to the callback.
                    if (handler.handle(event, this) == suspended) {
                        return suspended
                    }
                }
                val callback = third as FinishCallback?
                callback?.onFinish()
                return Unit
            }
            1 -> {
                // Body 1 reads source through a flow built from ReaderLambda kind 0. It collects
                // that flow with TripleLambda kind 0, which holds the producer from first, the
                // source and the sink from third.
                val source = second as ValueSource?
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val producer = first as ProducerScopeHandle?
                    val reader = ReaderLambda(0, source)
                    val flow = FlowBuilders.flow(FlowBodyLambda(reader, null, 8))
                    val sink = third as ValueSink?
                    val collector = TripleLambda(0)
                    collector.capture1 = producer
                    collector.capture2 = source
                    collector.capture3 = sink
                    label = 1
                    if (flow.collect(collector, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            /**
             * Body 2 turns a device into an AssociationResult. An address the registry already
             * reports as associated is marked without a request. Otherwise a single-device request
             * for that exact address is made, or, while the app is in the background, a failure is
             * produced at once. Every path then launches body 4 with the result and completes the
             * associator's coroutineContext.
             */
            2 -> {
                var associator = second as CompanionAssociator
                val device = third as BluetoothDevice
                val suspended = COROUTINE_SUSPENDED
                val state = label
                var associationResult: AssociationResult?
                if (state != 0) {
                    if (state != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the associator comes from first, where it was saved before
                    // suspending. result must be the AssociationResult that was delivered.
                    associator = first as CompanionAssociator
                    ResultChecks.throwOnFailure(result)
                    associationResult = result as AssociationResult
                } else {
                    ResultChecks.throwOnFailure(result)
                    val address = device.address
                    val associated = AssociationRegistry.isAssociated(address)
                    if (associated) {
                        val repository = associator.repositoryLazy.value as DeviceRepository
                        val deviceAddress = device.address
                        (repository as DeviceRepositoryImpl).associationStore.markAssociated(deviceAddress)
                    }
                    // Example: when isAssociated is false, AssociationResult(false) is built and
                    // then dropped, so the request path below runs. When it is true,
                    // AssociationResult(true) is kept and the body goes straight to launching body
                    // 4.
                    associationResult = AssociationResult(associated)
                    if (!associated) {
                        associationResult = null
                    }
                    if (associationResult == null) {
                        first = associator
                        label = 1
                        // SafeResumption lets the answer arrive before or after getOrThrow. In the
                        // background branch it is resumed at once, and getOrThrow returns the
                        // failure result without suspending. In the foreground it suspends until
                        // it is resumed.
                        val safeResumption = SafeResumption(intercepted(), CoroutineMarker.UNDECIDED)
                        val filter = BluetoothDeviceFilter.Builder().setAddress(device.address).build()
                        val request = AssociationRequest.Builder().addDeviceFilter(filter).setSingleDevice(true).build()
                        // Only in the foreground is CompanionDeviceManager asked. In the
                        // background the result is AssociationResult(false, APP_IN_BACKGROUND).
                        if (AppLifecycle.inForeground) {
                            val cancelFlag = SharedRef()
                            val scope = associator.scope
                            // scope must be set before this body runs; while it is null, this
                            // throws UninitializedPropertyAccessException, and so does the later
                            // check.
                            if (scope == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("scope")
                                throw NullPointerException()
                            }
                            // AssociationWatchCoroutine kind 2 is launched in the associator's
                            // scope before the request. It shares cancelFlag with
                            // AssociationCallback, which also receives the launched job.
                            val watchJob = CoroutineBuilders.launch(scope, null, null, AssociationWatchCoroutine(associator, cancelFlag, null, 2), 3)
                            val companionManager = associator.companionManagerLazy.value as CompanionDeviceManager
                            val executor = ExecutorLambda(1)
                            // The request matches only this device's address and asks for a single
                            // device, with ExecutorLambda kind 1 as the executor for the callback.
                            companionManager.associate(request, executor, AssociationCallback(associator, device, watchJob, safeResumption, cancelFlag))
                        } else {
                            val failure = AssociationFailure.APP_IN_BACKGROUND
                            safeResumption.resumeWith(AssociationResult(false, failure))
                        }
                        val outcome = safeResumption.getOrThrow()
                        if (outcome == suspended) {
                            return suspended
                        }
                        associationResult = outcome as AssociationResult
                    }
                }
                val scope = associator.scope
                if (scope == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scope")
                    throw NullPointerException()
                }
                // Body 4 is launched, not awaited. This body therefore completes coroutineContext
                // with Unit without waiting for the result to be emitted.
                CoroutineBuilders.launch(scope, null, null, DeviceTaskCoroutine2(associationResult, device, associator, null, 4), 3)
                val completion = associator.coroutineContext
                // coroutineContext follows the same rule as scope: it must be set, or this throws.
                if (completion == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coroutineContext")
                    throw NullPointerException()
                }
                val unit = Unit
                completion.complete(unit)
                return unit
            }
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Body 3 collects the associator's resultFlow through a TransformedFlow. Its
                    // transform is a new id-2 instance built with this associator and device, and
                    // the values go to the collector in second.
                    val associator = first as CompanionAssociator
                    val resultFlow = associator.resultFlow
                    val device = third as BluetoothDevice?
                    val associate = DeviceTaskCoroutine2(associator, device, null, 2)
                    val transformed = TransformedFlow()
                    transformed.source = resultFlow
                    transformed.transform = associate
                    val collector = second as ValueCollector?
                    label = 1
                    if (transformed.collect(collector, this) == suspended) {
                        return suspended
                    }
                }
                NothingErrors.raise()
                return null
            }
            /**
             * Body 4 waits 500 ms, records a user cancellation made while the app is in the
             * background, and then emits the result on the associator's resultFlow. Label 1
             * follows the delay and label 2 follows the emit.
             */
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        // Label 2 means the emit has already finished, so only a failure in result
                        // is checked.
                        if (state == 2) {
                            ResultChecks.throwOnFailure(result)
                            return Unit
                        }
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    label = 1
                    if (DelayUtils.delay(500L, this) == suspended) {
                        return suspended
                    }
                }
                // Example: a CANCELED_BY_USER result while the app is in the foreground changes
                // nothing here. The same result while it is in the background makes the registry
                // forget the address and lists the address in declinedAddresses. Any other reason
                // skips the block.
                if ((first as AssociationResult).reason == AssociationFailure.CANCELED_BY_USER && !AppLifecycle.inForeground) {
                    val registry = AssociationRegistry.INSTANCE
                    val address = (second as BluetoothDevice).address
                    // The forget and the add run under the registry instance's lock. The contains
                    // check keeps each address in declinedAddresses at most once.
                    synchronized(registry) {
                        registry.forgetAddress(address)
                        val declined = AssociationRegistry.declinedAddresses
                        if (!declined.contains(address)) {
                            declined.add(address)
                        }
                    }
                }
                val resultFlow = (third as CompanionAssociator).resultFlow
                val associationResult = first as AssociationResult
                label = 2
                // The result is emitted whether or not it was recorded above.
                if (resultFlow.emit(associationResult, this) == suspended) {
                    return suspended
                }
                return Unit
            }
            /**
             * Body 5 saves the device's AUTH_HASH through the use case's repository. It returns
             * the first value of the flow the save gives back, so its result is that value, not
             * Unit.
             */
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                val saveResult: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultChecks.throwOnFailure(result)
                            // Label 2 resumes after first, and result is that first value, which
                            // is returned unchanged.
                            return result
                        }
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    saveResult = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val useCase: ViennaUseCase = first as DevicePropertyUseCase
                    val repository = useCase.repository
                    val property = Property.AUTH_HASH
                    val deviceId = second as String
                    val hash = third as ByteArray
                    val deviceProperty = DeviceProperty(property, deviceId, hash)
                    label = 1
                    // saveProperty may suspend; when it does, its flow comes back in result at
                    // label 1.
                    saveResult = DeviceRepository.saveProperty(repository, deviceProperty, 4)
                    if (saveResult == suspended) {
                        return suspended
                    }
                }
                val flow = saveResult as FlowSource
                label = 2
                val firstValue = FlowBuilders.first(flow, this)
                if (firstValue != suspended) {
                    return firstValue
                }
                return suspended
            }
            /**
             * Body 7 builds a LegacyDeviceUseCase flow for the device id in first. It collects the
             * flow with CollectorBridge kind 0, which holds the handler from second and the legacy
             * device from third.
             */
            7 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                val flowResult: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultChecks.throwOnFailure(result)
                            return Unit
                        }
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    flowResult = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val useCase = LegacyDeviceUseCase()
                    val deviceId = first as String?
                    val input = LegacyDeviceInput()
                    input.deviceId = deviceId
                    label = 1
                    flowResult = FlowBuilders.flow(TaskBlock(useCase, input, null, 11))
                    if (flowResult == suspended) {
                        return suspended
                    }
                }
                val flow = flowResult as FlowSource
                val handler = second as LegacyDeviceHandler?
                val legacyDevice = third as BeatsDeviceLegacy?
                val collector = CollectorBridge(0)
                collector.capture1 = handler
                collector.capture2 = legacyDevice
                label = 2
                if (flow.collect(collector, this) == suspended) {
                    return suspended
                }
                return Unit
            }
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                var useCaseResult: Any? = null
                // The awaitResult block joins two paths at one exit. A resume at label 2 takes the
                // first value straight from result. The first run, or a resume at label 1, gets it
                // by calling first on the flow.
                run awaitResult@{
                    val flowResult: Any?
                    if (state != 0) {
                        if (state != 1) {
                            if (state == 2) {
                                ResultChecks.throwOnFailure(result)
                                useCaseResult = result
                                return@awaitResult
                            }
                            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultChecks.throwOnFailure(result)
                        flowResult = result
                    } else {
                        ResultChecks.throwOnFailure(result)
                        // Body 8 runs KeyUseCase on the two byte arrays in first and second and
                        // waits only for its first value.
                        val useCase = KeyUseCase()
                        val firstBytes = first as ByteArray
                        val secondBytes = second as ByteArray
                        val input = KeyInput()
                        input.firstBytes = firstBytes
                        input.secondBytes = secondBytes
                        label = 1
                        flowResult = FlowBuilders.flow(KeyFlowBody(useCase, input, null))
                        if (flowResult == suspended) {
                            return suspended
                        }
                    }
                    val flow = flowResult as FlowSource
                    label = 2
                    useCaseResult = FlowBuilders.first(flow, this)
                    if (useCaseResult == suspended) {
                        return suspended
                    }
                }
                // The first value must be a UseCaseResult and third must be a BeatsDeviceLegacy;
                // otherwise these casts throw after the use case has already run.
                val outcome = useCaseResult as UseCaseResult
                (third as BeatsDeviceLegacy).tag
                Objects.toString(outcome)
                return Unit
            }
            9 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val collector = first as ValueCollector?
                    val flow = second as ObservableFlow
                    // Body 9 wraps the receiver's collector in WrapperLambda kind 6 and collects
                    // the flow into it. first is cleared once the wrapper holds the collector, so
                    // this instance keeps no field of its own pointing at it while collect runs.
                    val wrapper = WrapperLambda(6)
                    wrapper.capture1 = collector
                    first = null
                    label = 1
                    if (flow.collect(wrapper, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val collector = first as ValueCollector?
                    val flow = second as ObservableFlow
                    val text = third as String?
                    val forwarder = ValueCollectorLambda(0)
                    // Same steps as body 9, with ValueCollectorLambda kind 0 holding both the
                    // collector and the text from third.
                    forwarder.capture2 = text
                    forwarder.capture1 = collector
                    first = null
                    label = 1
                    if (flow.collect(forwarder, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            12 -> {
                ResultChecks.throwOnFailure(result)
                // Body 12 never suspends. It sends the payload and name, with label as the code,
                // through the session's device manager. A null manager sends nothing, and a
                // non-null manager of another type fails the cast.
                val deviceManager: DeviceManager? = (first as DeviceSession).managers.deviceManager as DeviceManagerImpl?
                deviceManager?.sendData(second as ByteArray?, third as String?, label)
                return Unit
            }
            16 -> {
                val unit = Unit
                val node = first as BringIntoViewNode
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Body 16 brings the given bounds into view. With no bounds, or bounds that
                    // isMaxVisible accepts, it finishes at once. Otherwise it queues a request and
                    // suspends until the request's continuation is resumed or cancelled.
                    val responder = node.responder
                    val coordinates = second as LayoutCoordinatesRef?
                    val boundsLambda = third as BoundsLambda?
                    val boundsProvider = BoundsProvider(node, coordinates, boundsLambda)
                    label = 1
                    val bounds = boundsProvider.invoke() as Bounds?
                    val outcome: Any?
                    if (bounds != null && !BringIntoViewResponder.isMaxVisible(responder, bounds, 0L, 0L, 3)) {
                        // The cancellable resumer becomes the request's continuation. MergedLambda
                        // kind 6, holding the queue and this request, runs if that continuation is
                        // cancelled.
                        val resumer = CancellableResumer(1, intercepted())
                        resumer.initCancellability()
                        val request = BringIntoViewRequest()
                        request.currentBounds = boundsProvider
                        request.continuation = resumer
                        val requestQueue = responder.requestQueue
                        val requests = requestQueue.requests as RequestVector
                        // The bounds are read again here. If they have become null, the request is
                        // not queued and the resumer is resumed at once with Unit.
                        val newBounds = boundsProvider.invoke() as Bounds?
                        if (newBounds == null) {
                            resumer.resumeWith(unit)
                        } else {
                            val onCancel = MergedLambda(6)
                            onCancel.capture1 = requestQueue
                            onCancel.capture2 = request
                            resumer.invokeOnCancellation(onCancel)
                            // The queue is walked from its last entry down to index 0. With an
                            // empty queue, start is 0 and index is -1, so the walk is skipped and
                            // the request goes to the front.
                            val range = Ranges.until(0, requests.size)
                            val start = range.first
                            var index = range.last
                            run insert@{
                                if (start <= index) {
                                    while (true) {
                                        val queuedBounds = (requests.content[index] as BringIntoViewRequest).currentBounds.invoke() as Bounds?
                                        if (queuedBounds != null) {
                                            // If the new bounds lie inside a queued entry's
                                            // bounds, the intersection equals the new bounds; the
                                            // request is then inserted right after that entry and
                                            // the walk ends. If the queued bounds lie inside the
                                            // new ones, the entry is passed over. Any other
                                            // outcome, no overlap included, cancels that entry and
                                            // every entry after it with the interrupt exception.
                                            val intersection = newBounds.intersect(queuedBounds)
                                            if (intersection == newBounds) {
                                                requests.add(index + 1, request)
                                                return@insert
                                            }
                                            if (intersection != queuedBounds) {
                                                val e = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                                var cancelIndex = requests.size - 1
                                                if (index <= cancelIndex) {
                                                    while (true) {
                                                        (requests.content[cancelIndex] as BringIntoViewRequest).continuation.cancel(e)
                                                        if (cancelIndex == index) {
                                                            break
                                                        }
                                                        cancelIndex--
                                                    }
                                                }
                                            }
                                        }
                                        if (index == start) {
                                            break
                                        }
                                        index--
                                    }
                                }
                                // Reached when no queued entry contains the new bounds; the
                                // request then goes to the front of the queue.
                                requests.add(0, request)
                            }
                            // An animation is launched only when none is running, so a running one
                            // goes on with the updated queue.
                            if (!responder.isAnimationRunning) {
                                responder.launchAnimation(0L)
                            }
                        }
                        // Any result other than COROUTINE_SUSPENDED is replaced by Unit, so this
                        // path gives either the suspend marker or Unit.
                        var awaited = resumer.getResult()
                        if (awaited != COROUTINE_SUSPENDED) {
                            awaited = unit
                        }
                        outcome = awaited
                    } else {
                        outcome = unit
                    }
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            17 -> {
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    // Body 17 turns the channel flow in third into a channel in the receiver scope
                    // and emits all of its elements into the collector in second.
                    ResultChecks.throwOnFailure(result)
                    val scope = first as CoroutineScopeHandle?
                    val collector = second as ValueCollector?
                    val channel = (third as ChannelFlowSource).produceIn(scope)
                    label = 1
                    val emitted = ChannelFlows.emitAll(collector, channel, true, this)
                    // A non-suspended result of emitAll counts as Unit; only the suspend marker
                    // makes this body suspend.
                    if ((if (emitted != suspended) unit else emitted) == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            18 -> {
                val observer = first as ConnectionObserver
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Body 18 collects the repository's connection events through
                    // ConnectionEventCollector, which holds the observer, the target and the
                    // channel. The lazy repository must be a ConnectionRepositoryImpl for the cast
                    // to succeed.
                    val events = FlowBuilders.derivedFlow(((observer.repositoryLazy.value as ConnectionRepository) as ConnectionRepositoryImpl).connectionEvents)
                    val target = second as ConnectionTarget?
                    val channel = third as ReceiveChannelHandle?
                    val collector = ConnectionEventCollector()
                    collector.observer = observer
                    collector.target = target
                    collector.channel = channel
                    label = 1
                    if (events.collect(collector, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            19 -> {
                // Body 19 sets scrollInProgress to true just before the block runs. It sets it
                // back to false on normal completion, on a failure thrown by the call, and on a
                // failure delivered when resuming.
                val scrollInProgress = (second as ScrollableStateHolder).scrollInProgress as MutableValueState
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        scrollInProgress.value = false
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scrollScope = first as ScrollScopeHandle?
                    scrollInProgress.value = true
                    try {
                        val block = third as Function2<Any?, Any?, Any?>
                        label = 1
                        if (block.invoke(scrollScope, this) == suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        scrollInProgress.value = false
                        throw e
                    }
                }
                scrollInProgress.value = false
                return Unit
            }
            20 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scrollableState = first as ScrollableStateHolder
                    // Body 20 wraps body 19, built with this state and block, in MutateBlock,
                    // which also gets the priority, the mutatorLock and the state's scrollScope.
                    // It runs that MutateBlock inside coroutineScope.
                    val mutatorLock = scrollableState.mutatorLock as MutatorLock
                    val scrollScope = scrollableState.scrollScope as ScrollScopeImpl?
                    val priority = second as MutatePriorityLevel?
                    val block = third as Function2<Any?, Any?, Any?>?
                    val scrollBlock = DeviceTaskCoroutine2(scrollableState, block, null, 19)
                    label = 1
                    if (ScopeBuilders.coroutineScope(MutateBlock(priority, mutatorLock, scrollBlock, scrollScope, null), this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            22 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                val outcome: Any?
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val file = first as File?
                    val name = second as String
                    label = 1
                    // Body 22 hands the file and name to FileProcessor and waits on the
                    // SafeResumption held by ProcessCallback. If that resumption is completed
                    // before getOrThrow runs, its value is returned without suspending.
                    val safeResumption = SafeResumption(intercepted(), CoroutineMarker.UNDECIDED)
                    val processor = FileProcessor()
                    val callback = ProcessCallback()
                    callback.continuation = safeResumption
                    processor.process(file, name, callback)
                    var awaited = safeResumption.getOrThrow()
                    if (awaited == suspended) {
                        awaited = suspended
                    }
                    outcome = awaited
                }
                // At label 1 the body's result is the value delivered on resume; a failed result
                // throws in throwOnFailure first.
                return outcome
            }
            23 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handler = first as SuspendingHandler
                    val request = second as HandledRequest?
                    label = 1
                    if (handler.handle(request, this) == suspended) {
                        return suspended
                    }
                }
                val callback = third as FinishCallback?
                callback?.onFinish()
                return Unit
            }
            24 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Bodies 24 and 27 follow body 9, except that CollectorBridge kind 6 or 7
                    // holds both the collector and the target from third.
                    val collector = first as ValueCollector?
                    val flow = second as FlowSource
                    val target = third as SubscriptionTarget?
                    val bridge = CollectorBridge(6)
                    bridge.capture2 = target
                    bridge.capture1 = collector
                    first = null
                    label = 1
                    if (flow.collect(bridge, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
// back into DeviceTaskCoroutine2 after the line "}" (stood at line 1549)
            27 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val collector = first as ValueCollector?
                    val flow = second as FlowSource
                    val target = third as ObservationTarget?
                    val bridge = CollectorBridge(7)
                    bridge.capture2 = target
                    bridge.capture1 = collector
                    first = null
                    label = 1
                    if (flow.collect(bridge, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            /**
             * Id 28 drains its channel through consumeChannel, which keeps its own resume state in
             * first, second and label.
             */
            28 -> return consumeChannel(result)
            else -> {
                // The fallback runs the block in second with the scope from first and reports the
                // outcome to the completer. Success sets the value, CancellationException records
                // a cancellation attempt, and any other failure sets an exception.
                val completer = third as CompleterHandle
                val suspended = COROUTINE_SUSPENDED
                val state = label
                var scope: CoroutineScopeHandle? = null
                // On resume, throwOnFailure runs inside the try below, so a failure delivered
                // after the block suspended still reaches the completer. On the first call it runs
                // outside the try, and a failure there is thrown instead.
                if (state != 0) {
                    if (state != 1) {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    scope = first as CoroutineScopeHandle?
                }
                try {
                    val value: Any?
                    if (state != 0) {
                        ResultChecks.throwOnFailure(result)
                        value = result
                    } else {
                        val block = second as Function2<Any?, Any?, Any?>
                        label = 1
                        value = block.invoke(scope, this)
                        if (value == suspended) {
                            return suspended
                        }
                    }
                    // Set only after the block has produced its value, either directly or on
                    // resume.
                    completer.set(value)
                } catch (e: CancellationException) {
                    // attemptedCancellation is recorded first. The future, tag and
                    // cancellationFuture are cleared only when the future exists and its delegate
                    // accepts the cancel; a null future leaves all three as they were.
                    completer.attemptedCancellation = true
                    val future = completer.future
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } catch (e: Throwable) {
                    // The exception goes to the completer instead of being rethrown, so the body
                    // still returns Unit.
                    completer.setException(e)
                }
                return Unit
            }
// back into DeviceTaskCoroutine2 after the line "import android.location.Location" (stood at line 10)
import com.apple.vienna.v4.application.managers.DeviceManager
// back into DeviceTaskCoroutine2 after the line "import com.apple.vienna.v5.interaction.holder.BeatsRemoteService" (stood at line 22)
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import kotlin.jvm.internal.Intrinsics
