// Piece of unnamed/DeviceTaskCoroutine.kt: its imports for the parked blocks, the constructors only blocks 10 and 28 use, and the invoke (when (stateId)) branches 0-10, 13, 17-26, 28 and else, whose callers are not built (AnalyticsBaseFragment, SyncCoroutine); blocks 11, 12 and 14 (BeatsDeviceBridge's), 15 (DeviceConnectionHandler's), 16 (BeatsRemoteService.connectSpp's) and the constructor of 11 and 13 are back.
import android.bluetooth.BluetoothDevice
import android.view.View
import com.apple.vienna.v4.application.managers.DeviceStateManager
import com.apple.vienna.v4.coreutil.model.data.Color
import com.apple.vienna.v4.coreutil.model.data.Firmware
import com.apple.vienna.v4.interaction.presentation.components.BatteryLayout
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.io.Serializable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

    /**
     * Builds the task for branch 10. The list goes to firstArg and the screen to secondArg. The
     * Int is kept in suspendLabel, which branch 10 reads back as the first argument of
     * BatteryListState, not as a resume point.
     */
    constructor(batteryList: ArrayList<*>, screen: BatteryScreen, value: Int) {
        this.stateId = 10
        this.firstArg = batteryList
        this.secondArg = screen
        this.suspendLabel = value
    }

    /**
     * Builds the task for branch 28. The pool is stored in firstArg and the action in secondArg,
     * the reverse of the parameter order. Branch 28 casts them back in that arrangement, so
     * swapping either side breaks its casts.
     */
    constructor(action: ConnectionAction, pool: ConnectionPool) {
        this.stateId = 28
        this.firstArg = pool
        this.secondArg = action
    }


            /**
             * Branches 0 and 1 differ only in the collector type that secondArg is cast to. Each
             * collects the holder in firstArg and returns Unit only after that collect returns.
             */
            0 -> {
                (firstArg as ReadonlyStateHolder).collect(secondArg as DeviceStateCollector)
                return Unit
            }
            1 -> {
                (firstArg as ReadonlyStateHolder).collect(secondArg as DeviceEventCollector)
                return Unit
            }
            2 -> {
                // The manager must be a DeviceStateManager; any other type makes this cast throw
                // before anything is collected.
                val observer = firstArg as ManagerStateObserver
                val states = (observer.manager as DeviceStateManager).observeState()
                // The state flow is first transformed by ObserverTransformLambda. Only the
                // transformed flow is then handed to catchErrors with ObserverErrorLambda, and
                // both lambdas are built from the same observer.
                val flow = FlowFunctions.catchErrors(
                    TransformingFlow(states, ObserverTransformLambda(observer, null, 0)),
                    ObserverErrorLambda(observer, null, 0)
                )
                flow.collect(DelegatingCollector(0, ForwardingCollector(1, secondArg)))
                return Unit
            }
            3 -> {
                // Branch 3 is a producer body: receiver is the channel it sends to, and a new
                // TrackerListener is built with that channel for every collector.
                val producer = receiver as ProducerScope<Any?>
                val controller = secondArg as TrackingController
                val listener = TrackerListener(controller, producer)
                val tracker = controller.tracker
                // Holding tracker.lock makes the add, the size check, the start of tracking and
                // the first send one step. Two collectors joining at the same time therefore
                // cannot both see a size of 1.
                synchronized(tracker.lock) {
                    // The state is sent only when add reports a new entry; awaitClose below runs
                    // either way.
                    if (tracker.listeners.add(listener)) {
                        // The first listener starts the tracking.
                        if (tracker.listeners.size == 1) {
                            // The state is read directly, before the broadcast receiver is
                            // registered, so the first listener gets a value at once. Later
                            // listeners get the cached currentState without a new read.
                            tracker.currentState = tracker.readSystemState()
                            TrackerLogger.get()
                            Objects.toString(tracker.currentState)
                            TrackerLogger.get()
                            tracker.appContext.registerReceiver(tracker.broadcastReceiver, tracker.intentFilter())
                        }
                        // Example: if isConstrained says the cached state constrains the
                        // controller, the channel receives ConstraintsUnmet carrying
                        // controller.reason(). Otherwise it receives the ConstraintsSatisfied
                        // object.
                        val state = if (controller.isConstrained(tracker.currentState)) {
                            ConstraintsUnmet(controller.reason())
                        } else {
                            ConstraintsSatisfied
                        }
                        // trySend does not suspend, so nothing waits while the lock is held; a
                        // value the channel cannot take is not delivered.
                        producer.trySend(state)
                    }
                }
                // awaitClose keeps this producer suspended until its channel is closed or its
                // collector cancels. It then runs ListenerRemoval kind 1 with the same controller
                // and listener.
                producer.awaitClose(ListenerRemoval(1, controller, listener))
                return Unit
            }
            /**
             * Branch 4 fills the analytics builder from the connected device. runCatching turns
             * both a thrown lookup and a null device (whose cast throws) into null, and both
             * fields then become empty strings.
             */
            4 -> {
                val screen = secondArg as AnalyticsScreen
                val properties = runCatching {
                    screen.deviceRepository.getConnectedDevice() as DeviceWithProperties
                }.getOrNull()
                // Example: a present device yields getValue's answer with 0 as the fallback given,
                // turned into text, while no device at all yields an empty string.
                screen._analyticsBuilder.productId =
                    properties?.getValue(Property.PRODUCT_ID, 0)?.toString() ?: ""
                screen._analyticsBuilder.firmwareVersion =
                    properties?.getValue(Property.FIRMWARE_VERSION, "") ?: ""
                return Unit
            }
            /**
             * Branches 5 to 8 each run one use case on the legacy device's address and wait only
             * for the first value of its flow. The cast of secondArg (DeviceSetting, String,
             * Firmware, Long) must match what the caller stored. Branches 5 and 8 also need that
             * first value to be a UseCaseResult.
             */
            5 -> {
                val device = firstArg as BeatsDeviceLegacy
                val useCase = DeviceSettingUseCase()
                val params = DeviceSettingParams(device.bluetoothAddress, secondArg as DeviceSetting)
                val flow = FlowFunctions.buildFlow(UseCaseFlowBlock(params, useCase, null, 8))
                val result = FlowFunctions.firstValue(flow) as UseCaseResult
                Objects.toString(result)
                return Unit
            }
            6 -> {
                val useCase = DeviceTextUseCase()
                val params = DeviceTextParams((firstArg as BeatsDeviceLegacy).bluetoothAddress, secondArg as String)
                val flow = FlowFunctions.buildFlow(UseCaseFlowBlock(useCase, params, null, 15))
                FlowFunctions.firstValue(flow)
                return Unit
            }
            7 -> {
                val useCase = FirmwareVersionUseCase()
                val address = (firstArg as BeatsDeviceLegacy).bluetoothAddress
                val version = (secondArg as Firmware).version
                val params = FirmwareVersionParams(address, version)
                val flow = FlowFunctions.buildFlow(UseCaseFlowTask(useCase, params, null, 15))
                FlowFunctions.firstValue(flow)
                return Unit
            }
            8 -> {
                val device = firstArg as BeatsDeviceLegacy
                val useCase = DeviceTimestampUseCase()
                // secondArg must hold a boxed Long; a boxed Int stored there makes this cast fail.
                val params = DeviceTimestampParams(device.bluetoothAddress, secondArg as Long)
                val flow = FlowFunctions.buildFlow(UseCaseFlowBlock(params, useCase, null, 28))
                val result = FlowFunctions.firstValue(flow) as UseCaseResult
                Objects.toString(result)
                return Unit
            }
            9 -> {
                // Branch 9 emits exactly one value. It emits ServiceReady when the service answers
                // true, and ServiceUnavailable when it answers false or the client has no service
                // connection.
                val collector = receiver as FlowCollector<Any?>
                val client = secondArg as RemoteServiceClient
                // Waits for the service to report whether it is ready.
                val ready = suspendCoroutine<Boolean> { continuation ->
                    val connection = client.serviceConnection
                    // Without a connection the continuation resumes at once with false, and
                    // nothing suspends. With one, the task suspends until StateResultCallback
                    // resumes it, and suspendCoroutine accepts only one resume.
                    if (connection != null) {
                        connection.service.queryState(StateResultCallback(1, continuation))
                    } else {
                        continuation.resume(false)
                    }
                }
                if (ready) {
                    collector.emit(ServiceReady)
                } else {
                    collector.emit(ServiceUnavailable)
                }
                return Unit
            }
            10 -> {
                val batteryList = firstArg as ArrayList<*>
                val screen = secondArg as BatteryScreen
                // Example: a list of two batteries makes the layout visible and hands it
                // BatteryListState(suspendLabel, list). An empty list only hides the layout and
                // does not call setBatteryList.
                if (!batteryList.isEmpty()) {
                    (screen.binding.batteryLayout as BatteryLayout).visibility = View.VISIBLE
                    val batteryLayout = screen.binding.batteryLayout as BatteryLayout
                    batteryLayout.setBatteryList(BatteryListState(suspendLabel, batteryList))
                } else {
                    (screen.binding.batteryLayout as BatteryLayout).visibility = View.GONE
                }
                return Unit
            }
            13 -> {
                // A null command handler means no command is sent. suspendLabel carries the Int
                // the constructor stored and becomes sendCommand's first argument.
                val handler = (firstArg as SppDeviceSession).deviceHolder.commandHandler as CommandHandler?
                handler?.sendCommand(suspendLabel, secondArg as String)
                return Unit
            }
            17 -> {
                // Branches 17 to 22 only pass the work on: each hands the flow or producer it was
                // given to the target it was given. Each returns Unit once that call returns.
                FlowFunctions.collectWith(firstArg as ConnectionEventFlow, CollectAction(1, secondArg))
                return Unit
            }
            18 -> {
                FlowFunctions.collectWith(firstArg as ConnectionStatusFlow, secondArg as StatusAction)
                return Unit
            }
            19 -> {
                val state = (firstArg as ReadonlyStateHolder).state
                state.collect(ForwardingCollector(3, secondArg))
                return Unit
            }
            20 -> {
                (secondArg as ChannelProducer).collectTo(receiver as ProducerScope<Any?>)
                return Unit
            }
            21 -> {
                (secondArg as FlowOperator).flowCollect(receiver as FlowCollector<Any?>)
                return Unit
            }
            22 -> {
                (firstArg as Flow<Any?>).collect(secondArg as ResultCollector)
                return Unit
            }
            23 -> {
                val collector = receiver as FlowCollector<Any?>
                // Emits a single Boolean, whether FlagStore reports the flag named by secondArg as
                // enabled, and then completes.
                collector.emit(FlagStore.isEnabled(secondArg as String))
                return Unit
            }
            24 -> {
                // Branch 24 rebuilds the colour list. The first product whose id equals the
                // manager's productId supplies the colours, and products after it are not looked
                // at.
                val viewModel = secondArg as ColorSelectionViewModel
                val deviceManager = viewModel.deviceManager
                val colorItems = viewModel.colorItems
                val productId = deviceManager.productId
                val products = viewModel.productRepository.productSource.loadProducts()
                // Starts as an empty list, so when no product matches, colorItems is updated with
                // an empty list. A matching product whose colors is null makes the update receive
                // null.
                var colors: List<Color>? = ArrayList()
                for (product in products) {
                    if (product.productId.toInt() == productId) {
                        colors = product.colors
                        break
                    }
                }
                // Each colour becomes one item, marked selected only when its colorId equals the
                // device's colour. Example: with colours 1 and 2 and deviceColor 2, only the
                // second item is selected.
                colorItems.update(colors?.map { color ->
                    ColorItem(
                        color.colorId,
                        color.name,
                        deviceManager.productId,
                        color.image,
                        color.colorId == deviceManager.deviceColor
                    )
                })
                return Unit
            }
            25 -> {
                (firstArg as PropertyJob).execute()
                // The cache entry is set to null only after execute returns; if execute throws,
                // the cache is left as it was.
                PropertyCache.values.put(secondArg as Property, null)
                return Unit
            }
            26 -> {
                val panel = firstArg as DismissiblePanel
                val offset = panel.offset
                // Animates the offset back to zero by the negative of its current value; for
                // example, a current offset of 120 gives animateBy(-120). The panel is then hidden
                // and the Runnable in secondArg runs, in that order.
                offset.animateBy(0.0f - offset.current)
                panel.visibility.visibleState.value = false
                (secondArg as Runnable).run()
                return Unit
            }
            28 -> {
                val pool = firstArg as ConnectionPool
                // Unlike the other branches, this one returns the result of useConnection itself
                // instead of Unit.
                return pool.useConnection(false, ConnectionBlock(pool, null, secondArg as ConnectionAction, 1))
            }
            else -> {
                // The fallback collects the source's upstream and passes each value to this
                // branch's receiver through DelegatingCollector kind 23.
                val collector = receiver as FlowCollector<Any?>
                (secondArg as StateSource).upstream.collect(DelegatingCollector(23, collector))
                return Unit
            }
