// Piece of unnamed/SuspendLambdaDispatcher (now SuspendLambdaDispatcher.java): the invoke branches of kinds 19 and 24, the constructors only kinds 19, 23 and 24 use, and the o / invokeSuspend (when (kind)) branches of kinds 0, 1, 4, 5, 9, 10, 13-15, 17-19, 21, 23-25, 27, 28 and else (29), whose callers are not built (ScreenActionContinuation 7 and 25, the others have no caller in the tree).
      19 -> {
        (o(p2 as Continuation<Any?>, p1 as ScrollReceiver) as SuspendLambdaDispatcher).invokeSuspend(Unit)
        // Kind 19's body has no suspension point, so the value invokeSuspend returns can be
        // dropped here. invoke itself always yields Unit.
        Unit
      }
      /**
       * Kind 24 has the same shape as kind 19. o builds a fresh instance from the scope and
       * continuation, and that instance's body runs to completion immediately.
       */
      24 -> {
        (o(p2 as Continuation<Any?>, p1 as CoroutineScope) as SuspendLambdaDispatcher).invokeSuspend(Unit)
        Unit
      }
  /**
   * Only kinds 19 and 24 use this constructor. They store an integer argument in label rather than
   * a resume point, and their bodies read it as an index without ever reassigning it. The arity
   * passed to super is fixed at 2.
   */
  constructor(receiver: Any?, label: Int, continuation: Continuation<Any?>?, kind: Int) : super(2, continuation) {
    this.kind = kind
    this.receiver = receiver
    this.label = label
  }
  /**
   * Only kind 23 uses this constructor. receiver is not set here, so o assigns it through apply
   * right after construction.
   */
  constructor(arity: Int, continuation: Continuation<Any?>?) : super(arity, continuation) {
    this.kind = 23
  }
    /**
     * Each branch of o copies receiver into a fresh instance tied to completion, cast to the type
     * its kind expects. A receiver of the wrong type fails here with ClassCastException rather
     * than later inside invokeSuspend.
     */
    0 -> SuspendLambdaDispatcher(
      receiver as SyncRequest,
      completion,
      0
    )
    1 -> SuspendLambdaDispatcher(
      receiver as DeviceRepository,
      completion,
      1
    )
    4 -> SuspendLambdaDispatcher(
      receiver as BeatsDeviceApi,
      completion,
      4
    )
    5 -> SuspendLambdaDispatcher(
      receiver as BeatsDevice,
      completion,
      5
    )
    9 -> SuspendLambdaDispatcher(
      receiver as ConnectionEventObserver,
      completion,
      9
    )
    10 -> SuspendLambdaDispatcher(
      receiver as ConnectionHolder,
      completion,
      10
    )
    13 -> SuspendLambdaDispatcher(
      receiver as UiEventHandler,
      completion,
      13
    )
    14 -> SuspendLambdaDispatcher(
      receiver as DeviceRepositoryCollector,
      completion,
      14
    )
    15 -> SuspendLambdaDispatcher(
      receiver as RepositoryUseCaseCollector,
      completion,
      15
    )
    17 -> SuspendLambdaDispatcher(
      receiver as RoomTracker,
      completion,
      17
    )
    18 -> SuspendLambdaDispatcher(
      receiver as WakeLockManager,
      completion,
      18
    )
    /**
     * Kinds 19 and 24 also copy label, because their bodies treat it as data (an item index or a
     * rename index) that must survive into the new instance.
     */
    19 -> SuspendLambdaDispatcher(
      receiver as IntentLauncher,
      label,
      completion,
      19
    )
    21 -> SuspendLambdaDispatcher(
      receiver as FlingRunner,
      completion,
      21
    )
    /**
     * The new receiver is value rather than this instance's receiver. Kind 23's body later casts
     * it to CoroutineScope.
     */
    23 -> SuspendLambdaDispatcher(2, completion).apply { receiver = value }
    24 -> SuspendLambdaDispatcher(
      receiver as RenameViewModel,
      label,
      completion,
      24
    )
    25 -> SuspendLambdaDispatcher(
      receiver as JoinableTask,
      completion,
      25
    )
    27 -> SuspendLambdaDispatcher(
      receiver as ReconnectPairedDevicesUseCase,
      completion,
      27
    )
    28 -> SuspendLambdaDispatcher(
      receiver as SharingBinding,
      completion,
      28
    )
    else -> SuspendLambdaDispatcher(
      receiver as BatchOperationRunner,
      completion,
      29
    )
      /**
       * The state machine has three labels. 0 builds the flow, 1 resumes with the built flow, and
       * 2 resumes after collection finishes and returns outcome.
       */
      0 -> {
        val suspended = COROUTINE_SUSPENDED
        // label is copied to a local so the state checks use the value at entry, while this.label
        // is advanced before each suspending call.
        val label = this.label
        val flowResult: Any?
        if (label != 0) {
          if (label != 1) {
            if (label == 2) {
              ResultChecks.throwOnFailure(`$result`)
              return outcome
            }
            // Any other label is a resume in a state this body never sets, so it is rejected as an
            // illegal state.
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultChecks.throwOnFailure(`$result`)
          flowResult = `$result`
        } else {
          ResultChecks.throwOnFailure(`$result`)
          val resultHolder = SyncResultHolder()
          val request = receiver as SyncRequest
          val source = SyncRequestSource(request)
          // label must be set to 1 before the call. If buildFlow suspends, the later resume then
          // lands in the label-1 branch with the flow as $result.
          this.label = 1
          flowResult = FlowHelpers.buildFlow(SyncFlowBlock(source, resultHolder, null))
          if (flowResult === suspended) {
            return suspended
          }
        }
        // The flow reaches this point either directly from buildFlow or as $result after resuming
        // at label 1. Both paths cast it here.
        val flow = flowResult as Flow<*>
        this.label = 2
        // The value collectFlow returns is only compared with the sentinel. When collection
        // completes without suspending, outcome is returned.
        if (FlowHelpers.collectFlow(flow, this) !== suspended) {
          return outcome
        }
        outcome = suspended
        return outcome
      }
      /**
       * There are two suspension points. Label 1 waits for getAllDevices to return a flow, and
       * label 2 waits for that flow's collected list. Both paths converge on the mapping below.
       */
      1 -> {
        val repository = receiver as DeviceRepository
        var suspended: Any? = COROUTINE_SUSPENDED
        val label = this.label
        val collected: Any?
        if (label != 0 && label != 1) {
          if (label == 2) {
            ResultChecks.throwOnFailure(`$result`)
            collected = `$result`
          } else {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            return returnValue
          }
        } else {
          val flowResult: Any?
          if (label != 0) {
            ResultChecks.throwOnFailure(`$result`)
            flowResult = `$result`
          } else {
            ResultChecks.throwOnFailure(`$result`)
            val propertyRepository = repository.propertyRepository
            this.label = 1
            // The repository must be DevicePropertyRepositoryImpl, or this cast throws.
            flowResult = (propertyRepository as DevicePropertyRepositoryImpl).getAllDevices()
            if (flowResult === suspended) {
              return suspended
            }
          }
          val flow = flowResult as Flow<*>
          this.label = 2
          collected = FlowHelpers.collectFlow(flow, this)
          if (collected === suspended) {
            return suspended
          }
        }
        // Each DeviceWithProperties becomes a BeatsDeviceLegacy that shares DeviceRepository.scope
        // and the LegacyDeviceManager looked up from the repository's context on every pass. An
        // empty collected list yields an empty ArrayList.
        val iterable = collected as List<*>
        val size = CollectionHelpers.defaultSize(iterable)
        val list = ArrayList<BeatsDeviceLegacy>(size)
        // The suspended variable is reused to hold the result list, so the value returned below is
        // the list, not the sentinel.
        suspended = list
        for (properties in iterable as Iterable<DeviceWithProperties>) {
          val scope = DeviceRepository.scope
          val manager = LegacyDeviceManager.getInstance(repository.context)
          list.add(BeatsDeviceLegacy(properties, scope = scope, manager = manager))
        }
        returnValue = suspended
        return returnValue
      }
      /**
       * This kind marks the receiver's Bluetooth address as NOT_CONNECTED by running
       * UpdateDevicePropertiesUseCase with a one-element property list. It then collects the
       * returned flow and returns the collected value, or the sentinel while waiting.
       */
      4 -> {
        var suspended: Any? = COROUTINE_SUSPENDED
        val label = this.label
        val flowResult: Any?
        if (label != 0) {
          if (label != 1) {
            if (label == 2) {
              ResultChecks.throwOnFailure(`$result`)
              return `$result`
            }
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultChecks.throwOnFailure(`$result`)
          flowResult = `$result`
        } else {
          ResultChecks.throwOnFailure(`$result`)
          val useCase = UpdateDevicePropertiesUseCase()
          val property = Property.CONNECTION_STATE
          // The receiver is cast twice: it must be both a BeatsDeviceApi and a SingleDevice, or
          // this throws ClassCastException.
          val bluetoothAddress = ((receiver as BeatsDeviceApi) as SingleDevice).bluetoothAddress
          val state = ConnectionState.NOT_CONNECTED
          val properties = CommonHelpers.listOfOne(DeviceProperty(property, bluetoothAddress, state))
          val params = UpdatePropertiesParams(properties = properties)
          this.label = 1
          flowResult = useCase.execute(params)
          if (flowResult === suspended) {
            return suspended
          }
        }
        val flow = flowResult as Flow<*>
        this.label = 2
        val collected = FlowHelpers.collectFlow(flow, this)
        // If collection completes without suspending, its value replaces the sentinel. Otherwise
        // suspended still holds COROUTINE_SUSPENDED and is returned as is.
        if (collected !== suspended) {
          suspended = collected
        }
        return suspended
      }
      /**
       * This kind runs the device's current DeviceAction with a null argument. If perform
       * suspends, the sentinel goes into outcome; otherwise outcome keeps whatever value it
       * already held.
       */
      5 -> {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
          if (label == 1) {
            ResultChecks.throwOnFailure(`$result`)
          } else {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            outcome = null
          }
        } else {
          ResultChecks.throwOnFailure(`$result`)
          // deviceAction.value is read once at entry, so a later change to it does not affect this
          // run.
          val action = (receiver as BeatsDevice).deviceAction.value as DeviceAction
          this.label = 1
          if ((action as DeviceActionImpl).perform(null, this) === suspended) {
            outcome = suspended
          }
        }
        return outcome
      }
      /**
       * This kind collects the upstream of connectionEventBuffered with an EventCollector owned by
       * the observer. Returning from collect without suspending falls through to throwUnreachable,
       * so normal completion of that collection is treated as an error rather than a result.
       */
      9 -> {
        val observer = receiver as ConnectionEventObserver
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
          if (label != 1) {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            return returnValue
          }
          ResultChecks.throwOnFailure(`$result`)
        } else {
          ResultChecks.throwOnFailure(`$result`)
          val buffered = (observer.connectionManager as ConnectionManagerImpl).connectionEventBuffered
          val collector = EventCollector(7)
          collector.owner = observer
          // The fence orders the owner write before the collector is handed to collect, so another
          // thread that reads the collector sees owner already set.
          VarHandle.storeStoreFence()
          this.label = 1
          if (buffered.upstream.collect(collector, this) === suspended) {
            return suspended
          }
        }
        UnreachableErrors.throwUnreachable()
        return returnValue
      }
      /**
       * Three empty ValueRef cells and the holder are wired into one RefCollector before the
       * holder's state flow is collected. The cells are created once, so every emission the
       * collector receives sees the same three cells.
       */
      10 -> {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
          if (label == 1) {
            ResultChecks.throwOnFailure(`$result`)
          } else {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            outcome = null
          }
        } else {
          ResultChecks.throwOnFailure(`$result`)
          val first = ValueRef()
          val second = ValueRef()
          val third = ValueRef()
          val holder = receiver as ConnectionHolder
          val state = holder.stateHolder.stateFlow
          val collector = RefCollector(1)
          collector.first = first
          collector.second = second
          collector.third = third
          collector.holder = holder
          // As in kind 9, the fence publishes the four collector fields before collection starts.
          VarHandle.storeStoreFence()
          this.label = 1
          if (ObservableState.collect(state, collector, this) === suspended) {
            outcome = suspended
          }
        }
        return outcome
      }
      /**
       * Kinds 13, 14, 15 and 17 and the final branch share one shape. Label 0 makes a single
       * suspending call; label 1 only checks the resumed result. outcome is returned unless the
       * call suspended, in which case the sentinel is stored there.
       */
      13 -> {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
          if (label == 1) {
            ResultChecks.throwOnFailure(`$result`)
          } else {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            outcome = null
          }
        } else {
          ResultChecks.throwOnFailure(`$result`)
          val handler = receiver as UiEventHandler
          this.label = 1
          if (FlowHelpers.awaitEvents(handler, this) === suspended) {
            outcome = suspended
          }
        }
        return outcome
      }
      14 -> {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
          if (label == 1) {
            ResultChecks.throwOnFailure(`$result`)
          } else {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            outcome = null
          }
        } else {
          ResultChecks.throwOnFailure(`$result`)
          val collector = receiver as DeviceRepositoryCollector
          this.label = 1
          if (FlowHelpers.awaitCollection(collector, null, this) === suspended) {
            outcome = suspended
          }
        }
        return outcome
      }
      15 -> {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
          if (label == 1) {
            ResultChecks.throwOnFailure(`$result`)
          } else {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            outcome = null
          }
        } else {
          ResultChecks.throwOnFailure(`$result`)
          val collector = receiver as RepositoryUseCaseCollector
          this.label = 1
          if (collector.collect(this) === suspended) {
            outcome = suspended
          }
        }
        return outcome
      }
      17 -> {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
          if (label == 1) {
            ResultChecks.throwOnFailure(`$result`)
          } else {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            outcome = null
          }
        } else {
          ResultChecks.throwOnFailure(`$result`)
          val tracker = receiver as RoomTracker
          this.label = 1
          if (tracker.awaitInvalidations(this) === suspended) {
            outcome = suspended
          }
        }
        return outcome
      }
      /**
       * This kind animates the receiver's animationState to 0.0f with the spec built here,
       * suspending at label 1 until animateTo resumes this continuation.
       */
      18 -> {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
          if (label == 1) {
            ResultChecks.throwOnFailure(`$result`)
          } else {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            outcome = null
          }
        } else {
          ResultChecks.throwOnFailure(`$result`)
          val state = (receiver as WakeLockManager).animationState as AnimatedValueState
          val target = 0.0f
          val spec = AnimationHelpers.spec(1, 0.5f)
          this.label = 1
          if (CommonHelpers.animateTo(state, target, spec, true, AnimationFrameBlock(27), this) === suspended) {
            outcome = suspended
          }
        }
        return outcome
      }
      /**
       * This body has no suspension point. label carries the target item index copied in by o, and
       * the scroll position is moved to that index at offset 0.
       */
      19 -> {
        val suspended = COROUTINE_SUSPENDED
        ResultChecks.throwOnFailure(`$result`)
        val launcher = receiver as IntentLauncher
        val targetIndex = this.label
        val position = launcher.scrollPosition
        // The prefetcher is cancelled and cleared only when the position really changes. For
        // example, index 3 at offset 0 with target 3 skips this block, while index 3 at offset 12
        // enters it.
        if ((position.index as IntValueState).intValue() != targetIndex ||
          (position.offset as IntValueState).intValue() != 0
        ) {
          val prefetcher = launcher.prefetcher
          prefetcher.cancel()
          prefetcher.current = null
          val layoutInfo = launcher.layoutInfo
        }
        // The update and the clearing of lastKey happen even when the position already matched the
        // target.
        position.update(targetIndex, 0)
        position.lastKey = null
        val remeasurement = launcher.remeasurement
        // remeasurement may be null, and then no remeasure is forced.
        if (remeasurement != null) {
          remeasurement.forceRemeasure()
        }
        return outcome
      }
      /**
       * This kind runs a ScopedBlock over the fling state inside coroutineScope. It returns the
       * scope's result directly if there was no suspension, the sentinel while suspended, and the
       * resumed value at label 1.
       */
      21 -> {
        var suspended: Any? = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
          if (label == 1) {
            ResultChecks.throwOnFailure(`$result`)
            suspended = `$result`
          } else {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            suspended = null
          }
        } else {
          ResultChecks.throwOnFailure(`$result`)
          val flingState = (receiver as FlingRunner).flingState
          this.label = 1
          val scopeResult = ScopeHelpers.coroutineScope(ScopedBlock(flingState, null, 13), this)
          if (scopeResult !== suspended) {
            suspended = scopeResult
          }
        }
        return suspended
      }
      /**
       * On resume at label 1, the scope is recovered from receiver and the loop restarts from the
       * activity check. Once the context is no longer active, outcome is returned.
       */
      23 -> {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        val scope: CoroutineScope
        if (label != 0) {
          if (label != 1) {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          scope = receiver as CoroutineScope
          ResultChecks.throwOnFailure(`$result`)
        } else {
          ResultChecks.throwOnFailure(`$result`)
          scope = receiver as CoroutineScope
        }
        // Waits for one frame per pass while the scope stays active.
        while (CommonHelpers.isActive(scope.coroutineContext)) {
          val callback = FrameCallback(9)
          // receiver is reassigned to the scope before suspending so the label-1 branch can cast
          // it back after resume.
          receiver = scope
          this.label = 1
          // h must be non-null here; !! throws NullPointerException otherwise.
          val context = this.h
          // If withFrame returns without suspending, the loop runs again right away. If it
          // suspends, the sentinel is stored in outcome and returned.
          if (FrameClocks.frameClockOf(context!!).withFrame(callback, this) === suspended) {
            outcome = suspended
            break
          }
        }
        return outcome
      }
      /**
       * This body has no suspension point. label holds the rename index passed through o, which is
       * handed to the controller's rename call, and the result is posted to renameResult.
       */
      24 -> {
        val suspended = COROUTINE_SUSPENDED
        ResultChecks.throwOnFailure(`$result`)
        val viewModel = receiver as RenameViewModel
        val renameResult = viewModel.renameResult
        val status = ErrorLevel.SUCCESS
        val nameService = viewModel.nameService
        val index = this.label
        val renamed = nameService.controller.rename(index)
        // The status is SUCCESS whatever rename returned; only the renamed value varies.
        renameResult.update(StatusEvent(status, renamed))
        return outcome
      }
      /**
       * This kind joins the receiver task. It returns the join result at once if join did not
       * suspend, otherwise the sentinel, and after resuming at label 1 it returns the resumed
       * value.
       */
      25 -> {
        var suspended: Any? = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
          if (label == 1) {
            ResultChecks.throwOnFailure(`$result`)
            suspended = `$result`
          } else {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            suspended = null
          }
        } else {
          ResultChecks.throwOnFailure(`$result`)
          val task: Joinable = receiver as JoinableTask
          this.label = 1
          val joinResult = task.join(this)
          if (joinResult !== suspended) {
            suspended = joinResult
          }
        }
        return suspended
      }
      /**
       * There are two steps. Label 1 awaits queryPropertyState for CONNECTION_STATE equal to
       * CONNECTED, and label 2 awaits the first value of the resulting flow, which becomes the
       * result.
       */
      27 -> {
        var suspended: Any? = COROUTINE_SUSPENDED
        val label = this.label
        val flowResult: Any?
        if (label != 0) {
          if (label != 1) {
            if (label == 2) {
              ResultChecks.throwOnFailure(`$result`)
              return `$result`
            }
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
          ResultChecks.throwOnFailure(`$result`)
          flowResult = `$result`
        } else {
          ResultChecks.throwOnFailure(`$result`)
          val useCase = receiver as ReconnectPairedDevicesUseCase
          val flags = ReconnectPairedDevicesUseCase.flags
          val repository = useCase.repository
          val property = Property.CONNECTION_STATE
          val state = ConnectionState.CONNECTED
          this.label = 1
          // The repository must be DevicePropertyRepositoryImpl, or this cast throws.
          flowResult = (repository as DevicePropertyRepositoryImpl).queryPropertyState(property, state)
          if (flowResult === suspended) {
            return suspended
          }
        }
        val flow = flowResult as Flow<*>
        this.label = 2
        val first = FlowHelpers.firstValue(flow, this)
        if (first !== suspended) {
          suspended = first
        }
        return suspended
      }
      /**
       * This kind passes the binding to its own pointerInputHandler and suspends at label 2. Both
       * 1 and 2 are accepted on resume, and either one only checks the result before returning
       * outcome.
       */
      28 -> {
        val binding = receiver as SharingBinding
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
          // Labels 1 and 2 are treated identically, so resuming at either is valid.
          if (label != 1 && label != 2) {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            outcome = null
          } else {
            ResultChecks.throwOnFailure(`$result`)
          }
        } else {
          ResultChecks.throwOnFailure(`$result`)
          val handler = binding.pointerInputHandler
          this.label = 2
          if (handler.invoke(binding, this) === suspended) {
            outcome = suspended
          }
        }
        return outcome
      }
      else -> {
        // Kind 29: the receiver's run is the single suspending call. The sentinel goes into
        // outcome only if run suspends.
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
          if (label == 1) {
            ResultChecks.throwOnFailure(`$result`)
          } else {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
            outcome = null
          }
        } else {
          ResultChecks.throwOnFailure(`$result`)
          val runner = receiver as BatchOperationRunner
          this.label = 1
          if (runner.run(this) === suspended) {
            outcome = suspended
          }
        }
        return outcome
      }
