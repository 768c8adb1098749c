/*
 * Runs one of ten coroutine bodies, picked by an integer variant from 0 to 9: a Bluetooth connect
 * with GATT and setup timeouts, a per-file batch run in parallel, location lookups across
 * providers, a recomposer run loop, a one-time host location report, a snapshot change collector
 * and a drag loop. invoke casts its argument, builds a fresh instance through create and starts it
 * with a unit result. Each body is a state machine that saves its locals into the shared slots and
 * sets label before a suspending call, then restores them from label on resume. Variant 3 launches
 * variant 2, which runs variant 1, and variant 5 launches variant 4 once per provider.
 */
package unnamed

import android.bluetooth.BluetoothDevice
import android.content.res.Resources
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.util.Log

import com.apple.beats.BeatsSession
import com.apple.vienna.mapkit.MapKit
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

/**
 * Suspend lambda shared by several coroutine bodies; [variant] selects which body runs.
 * The [first], [second], [third], [fourth] and [receiver] slots hold captured values and
 * the state that survives a suspension.
 */
class DeviceConnectCoroutine : SuspendingLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the running body. 0 means first entry, and each suspending call stores its
     * own number before it is made. Any number the body does not know ends in the illegal-state
     * error.
     */
    @JvmField var label = 0
    /**
     * Fixed at construction. It picks the branch in invoke, create and invokeSuspend, and tells
     * create which constructor and which slot casts to use when it copies this instance.
     */
    @JvmField val variant: Int
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    /**
     * The only read-only slot. It holds the value captured at construction, such as the session,
     * directory, key, continuation, block, use case or event reference, and create passes it on
     * unchanged as captured.
     */
    @JvmField val fourth: Any?
    @JvmField var receiver: Any? = null

    /**
     * Used only for variant 2. Unlike the other constructors it puts the file list in receiver
     * rather than first, because the variant 2 body reads it from there and create does not
     * overwrite receiver for that variant.
     */
    constructor(files: List<*>, directory: File, data: HashMap<*, *>, key: String,
                continuation: SafeResumable, completion: CoroutineContinuation?) : super(2, completion) {
        variant = 2
        receiver = files
        first = directory
        second = data
        third = key
        fourth = continuation
    }

    /**
     * Three-value form for variants 6 and 9. It leaves first empty and fills second to fourth,
     * which are the only captured slots those bodies read.
     */
    constructor(value1: Any?, value2: Any?, value3: Any?, completion: CoroutineContinuation?, variant: Int) : super(2, completion) {
        this.variant = variant
        second = value1
        third = value2
        fourth = value3
    }

    /**
     * Four-value form for variants 0, 1, 3, 4 and 5, whose bodies read first through fourth.
     * Variants 2 and 5 also build variants 1 and 4 with it directly.
     */
    constructor(value1: Any?, value2: Any?, value3: Any?, value4: Any?, completion: CoroutineContinuation?, variant: Int) : super(2, completion) {
        this.variant = variant
        first = value1
        second = value2
        third = value3
        fourth = value4
    }

    /**
     * Single-value form for variants 7 and 8, which read only fourth among the captured slots;
     * variant 8 later gets its collector in third from create.
     */
    constructor(value: Any?, completion: CoroutineContinuation?, variant: Int) : super(2, completion) {
        this.variant = variant
        fourth = value
    }

    // Emits the snapshot value to the collector, then re-reads it after every change signal.
    private fun collectSnapshots(result: Any?): Any? {
        // The marker that tells the caller this coroutine parked. Any call returning it means this
        // method must also return it and wait to be resumed.
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val resumeLabel = label
        val collector: ValueCollector
        val reader: SnapshotReader
        val channel: SignalChannel
        var lastValue: Any?
        when (resumeLabel) {
            // First entry. It builds a reader whose state is linked both ways to a read observer,
            // and registers an apply observer that targets that state. The apply observer goes
            // into the global observer list, and its handle is kept in the state.
            0 -> {
                ResultChecks.throwOnFailure(result)
                collector = third as ValueCollector
                reader = SnapshotReader(11)
                val state = ReaderState(6)
                val readObserver = ReadObserver(7)
                readObserver.state = state
                state.readObserver = readObserver
                val applyObserver = ApplyObserver(10)
                applyObserver.target = state
                Snapshots.advanceGlobal(Snapshots.globalSnapshot)
                // The observer list is swapped for a new list with the observer appended while the
                // lock is held, so two registrations made at the same time do not overwrite each
                // other.
                synchronized(Snapshots.lock) {
                    Snapshots.applyObservers = Snapshots.applyObservers.plusElement(applyObserver)
                }
                val handle = ObserverHandle(17)
                handle.observer = applyObserver
                state.applyHandle = handle
                reader.state = state
                channel = ChannelFactory.create(1, 6, null)
                lastValue = null
            }
            // All three resume points restore the collector, reader, channel and last emitted
            // value from the slots saved just before suspending.
            1, 2, 3 -> {
                lastValue = receiver
                channel = second as SignalChannel
                reader = first as SnapshotReader
                collector = third as ValueCollector
            }
            else -> {
                CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            // Only the first entry reads and emits the initial value. Label 1 is set before emit
            // so that a suspended emit resumes past this step instead of reading again.
            if (resumeLabel == 0) {
                lastValue = reader.read(channel, fourth as SnapshotBlock)
                third = collector
                first = reader
                second = channel
                receiver = lastValue
                label = 1
                if (collector.emit(lastValue, this) === suspended) {
                    return suspended
                }
            } else {
                ResultChecks.throwOnFailure(result)
            }
            // Label 2 means the coroutine was parked in channel.receive, so the signal has already
            // arrived and the code goes straight to the re-read. Labels 1 and 3 come right after
            // an emit, so they first wait for the next signal.
            if (resumeLabel != 2) {
                third = collector
                first = reader
                second = channel
                receiver = lastValue
                label = 2
                if (channel.receive(this) === suspended) {
                    return suspended
                }
            }
            // Each signal triggers a re-read. A value equal to the last emitted one is dropped, so
            // signals without a real change emit nothing. For example, reads giving A, A, B emit A
            // once and then B. lastValue moves forward only after the emit returns without
            // suspending; on a suspended emit it is taken from receiver on resume.
            do {
                val value = reader.read(channel, fourth as SnapshotBlock)
                if (value != lastValue) {
                    third = collector
                    first = reader
                    second = channel
                    receiver = value
                    label = 3
                    if (collector.emit(value, this) === suspended) {
                        return suspended
                    }
                    lastValue = value
                }
                third = collector
                first = reader
                second = channel
                receiver = lastValue
                label = 2
            } while (channel.receive(this) !== suspended)
            // The loop has no normal exit; it leaves only when receive suspends, and that marker
            // is returned.
            return suspended
        } catch (e: Throwable) {
            // Any throwable raised inside the try, including a failed resume result, detaches the
            // channel from the reader state and clears the state. The state is then disposed and
            // reader.state is emptied before the throwable is rethrown.
            val state = reader.state as ReaderStateBase?
            if (state != null) {
                state.detach(channel)
                state.clear()
            }
            // Disposal needs a live state. If reader.state is null at this point, the
            // disposed-manager error is raised.
            val current = reader.state as ReaderStateBase?
            if (current == null) {
                DisposeErrors.throwIllegalState("Called dispose on a manager that has been disposed of")
            }
            current!!.dispose()
            reader.state = null
            throw e
        }
    }

    /**
     * Casts the first argument to the receiver type of this variant, builds a new instance through
     * create and starts it with a unit result. The instance invoke is called on serves only as a
     * template whose captured slots are copied.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val unit = UnitResult.INSTANCE
        when (variant) {
            // Variants 0 to 7 take a coroutine scope and variant 8 takes a value collector. Every
            // other variant takes a drag scope.
            0, 1, 2, 3, 4, 5, 6, 7 -> {
                val scope = value as Scope
                return (create(completion as CoroutineContinuation?, scope) as DeviceConnectCoroutine).invokeSuspend(unit)
            }
            8 -> {
                val collector = value as ValueCollector
                return (create(completion as CoroutineContinuation?, collector) as DeviceConnectCoroutine).invokeSuspend(unit)
            }
            else -> {
                val dragScope = value as DragScope
                return (create(completion as CoroutineContinuation?, dragScope) as DeviceConnectCoroutine).invokeSuspend(unit)
            }
        }
    }

    /**
     * Copies the captured slots into a new instance of the same variant and stores the invoke
     * argument where that body reads it. Most variants use receiver and variant 8 uses third,
     * while variants 2 and 7 ignore the argument.
     */
    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        val captured = fourth
        when (variant) {
            0 -> {
                val coroutine = DeviceConnectCoroutine(first as BeatsConnector, second as BluetoothDevice,
                    third as BeatsConfig, captured as BeatsSession, completion, 0)
                coroutine.receiver = value
                return coroutine
            }
            1 -> {
                val coroutine = DeviceConnectCoroutine(first as List<*>, second as FileBatch,
                    third as BatchResultHandler, captured as File, completion, 1)
                coroutine.receiver = value
                return coroutine
            }
            // Variant 2 keeps its file list in receiver, so the list is passed on from there and
            // the invoke argument is not stored.
            2 -> return DeviceConnectCoroutine(receiver as List<*>, first as File, second as HashMap<*, *>,
                third as String, captured as SafeResumable, completion)
            3 -> {
                val coroutine = DeviceConnectCoroutine(first as List<*>, second as File,
                    third as HashMap<*, *>, captured as String, completion, 3)
                coroutine.receiver = value
                return coroutine
            }
            4 -> {
                val coroutine = DeviceConnectCoroutine(first as String, second as ValueRef,
                    third as CancellableScope, captured as SafeResumable, completion, 4)
                coroutine.receiver = value
                return coroutine
            }
            5 -> {
                val coroutine = DeviceConnectCoroutine(first as List<*>, second as ValueRef,
                    third as CancellableScope, captured as SafeResumable, completion, 5)
                coroutine.receiver = value
                return coroutine
            }
            6 -> {
                val coroutine = DeviceConnectCoroutine(second as RecomposeController, third as RecomposeBlock,
                    captured as FrameClock, completion, 6)
                coroutine.receiver = value
                return coroutine
            }
            // Variant 7 needs only the use case, so the scope passed to invoke is discarded.
            7 -> return DeviceConnectCoroutine(captured as HostLocationUseCase, completion, 7)
            8 -> {
                val coroutine = DeviceConnectCoroutine(captured as SnapshotBlock, completion, 8)
                // The collector goes into third, where collectSnapshots reads it on first entry.
                coroutine.third = value
                return coroutine
            }
            else -> {
                val coroutine = DeviceConnectCoroutine(second as DragController, third as DragAxis,
                    captured as ValueRef, completion, 9)
                coroutine.receiver = value
                return coroutine
            }
        }
    }

    /**
     * Dispatches on variant. Each branch reads label to choose its resume point and returns the
     * suspended marker whenever a call it made suspended. It is then called again with that call's
     * result.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0 -> {
                // Connects to the device, waits for the GATT link and then for the Beats client setup.
                val connector = first as BeatsConnector
                val gattClient = connector.gattClient
                val scope = receiver as Scope
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val resumeLabel = label
                // Labels 1 to 4 match the four suspension points: connect, the connection wait,
                // setup and disconnect.
                if (resumeLabel == 0) {
                    ResultChecks.throwOnFailure(result)
                } else if (resumeLabel < 1 || resumeLabel > 4) {
                    CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Any Exception thrown in the steps, including a failed resume result, is turned
                // into a failure value. The caller therefore gets a boxed failure instead of an
                // exception.
                val outcome: Any? = try {
                    // The steps fall through by comparing resumeLabel, so a resume at label k
                    // skips every step before k. It then continues with the resumed result as
                    // value.
                    run steps@{
                        var value = result
                        if (resumeLabel == 0) {
                            val options = ConnectOptions()
                            val client = gattClient.getValue() as GattClient
                            val device = second as BluetoothDevice
                            receiver = scope
                            label = 1
                            value = (client as GattClientImpl).connect(device, options, this)
                            if (value === suspended) {
                                return suspended
                            }
                        } else {
                            ResultChecks.throwOnFailure(result)
                        }
                        // A ConnectFailure ends the body at once with a failure carrying its
                        // reason. This direct return skips the boxing at the end, so it boxes the
                        // failure itself.
                        if (resumeLabel <= 1) {
                            val connectResult = value as ConnectResult
                            if (connectResult is ConnectFailure) {
                                val message = "Connection failed: " + connectResult.reason
                                return ResultBox.box(ResultChecks.createFailure(Exception(message)))
                            }
                            val awaitTask = AwaitConnectionTask(connector, null, 0)
                            receiver = scope
                            label = 2
                            // Waits up to 30000 ms for the connection. A timeout gives null, which
                            // the next step reports as a connection timeout.
                            value = CoroutineUtils.withTimeoutOrNull(30000L, awaitTask, this)
                            if (value === suspended) {
                                return suspended
                            }
                        }
                        if (resumeLabel <= 2) {
                            // Four outcomes are possible. ConnectionReady goes on to setup, and
                            // ConnectionError fails with its GATT status. Null means the 30-second
                            // wait ran out, and any other state fails as unexpected.
                            val state = value as ConnectionState?
                            if (state !is ConnectionReady) {
                                if (state is ConnectionError) {
                                    val message = "GATT error: " + state.status
                                    return@steps ResultChecks.createFailure(Exception(message))
                                }
                                if (state == null) {
                                    return@steps ResultChecks.createFailure(Exception("Connection timeout"))
                                }
                                state.toString()
                                val message = "Unexpected state: " + state
                                return@steps ResultChecks.createFailure(Exception(message))
                            }
                            val device = second as BluetoothDevice
                            val config = third as BeatsConfig
                            val session = fourth as BeatsSession
                            val setupTask = BeatsSetupTask(connector, device, config, session, null, 4)
                            receiver = scope
                            label = 3
                            // Setup gets 10000 ms, and a null result means that time ran out.
                            value = CoroutineUtils.withTimeoutOrNull(10000L, setupTask, this)
                            if (value === suspended) {
                                return suspended
                            }
                        }
                        if (resumeLabel <= 3) {
                            // A finished setup returns its own boxed result, success or failure.
                            // On timeout the client is disconnected first, and the body then fails
                            // with the initialization-timeout error.
                            val setupResult = value as ResultBox?
                            if (setupResult != null) {
                                return@steps setupResult.value
                            }
                            val client = gattClient.getValue() as GattClient
                            // The scope is dropped from receiver before the last suspension
                            // because nothing after the disconnect reads it.
                            receiver = null
                            label = 4
                            if (GattClient.disconnect(client, this) === suspended) {
                                return suspended
                            }
                        }
                        // Reached after the disconnect completes, either straight through or when
                        // resumed at label 4.
                        ResultChecks.createFailure(Exception("BeatsClient initialization timeout"))
                    }
                } catch (e: Exception) {
                    e.message
                    ResultChecks.createFailure(e)
                }
                return ResultBox.box(outcome)
            }
            1 -> {
                // Runs one job per file name and reports whether any of them returned true.
                val batch = second as FileBatch
                val scope = receiver as Scope
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val results: Any?
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    results = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val names = first as List<*>
                    val directory = fourth as File
                    // One async job per name, each given the directory, that name and the shared
                    // batch. A non-String entry fails the cast before the job is started.
                    val tasks = ArrayList<Any?>(IterableUtils.sizeOrDefault(names))
                    for (name in names) {
                        tasks.add(Builders.async(scope, FileJob(directory, name as String, batch, null, 22), 3))
                    }
                    receiver = null
                    label = 1
                    // Suspends until every job has finished; the resumed result holds their
                    // Boolean results.
                    results = AwaitUtils.awaitAll(tasks, this)
                    if (results === suspended) {
                        return suspended
                    }
                }
                // Reduces the results with logical or. For [false, true, false] the running value
                // goes false, true, true, so the handler gets true. An empty list means there were
                // no names; it raises the empty-collection error, and the handler is not called.
                val iterator = (results as Iterable<*>).iterator()
                if (iterator.hasNext()) {
                    var combined = iterator.next()
                    while (iterator.hasNext()) {
                        val next = iterator.next() as Boolean
                        combined = combined as Boolean || next
                    }
                    val anySucceeded = combined as Boolean
                    (third as BatchResultHandler).onComplete(anySucceeded)
                    return UnitResult.INSTANCE
                }
                CollectionErrors.throwUnsupported("Empty collection can't be reduced.")
                return null
            }
            2 -> {
                val unit = UnitResult.INSTANCE
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Each run gets a fresh batch object shared by all its file jobs.
                    val batch = FileBatch(0)
                    "vienna_" + FileBatch::class.java.simpleName
                    val files = receiver as List<*>
                    val directory = first as File
                    val data = second as HashMap<*, *>
                    val key = third as String
                    val continuation = fourth as SafeResumable
                    // The handler carries the map, key and continuation from variant 3. Variant 1
                    // gives it the combined result through onComplete.
                    val handler = BatchResultHandler()
                    handler.data = data
                    handler.key = key
                    handler.continuation = continuation
                    label = 1
                    Objects.toString(files)
                    // Runs variant 1 inside coroutineScope, which returns only after the async
                    // jobs it started have finished. A resume at label 1 only checks the result.
                    val scoped = ScopeUtils.coroutineScope(DeviceConnectCoroutine(files, batch, handler, directory, null, 1), this)
                    if (scoped === suspended) {
                        return suspended
                    }
                }
                return unit
            }
            3 -> {
                // Starts variant 2 in the scope and suspends until its handler resumes this continuation.
                val scope = receiver as Scope
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val outcome: Any?
                if (label != 0) {
                    // Label 1 means this coroutine was resumed through the continuation, and the
                    // resumed value is the result of this body.
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    } else {
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val names = first as List<*>
                    val directory = second as File
                    val data = third as HashMap<*, *>
                    val key = fourth as String
                    receiver = scope
                    label = 1
                    // Wraps the intercepted form of this coroutine in an undecided state, so the
                    // launched work can complete it either before or after getOrThrow is called.
                    val continuation = SafeResumable(CoroutineUtils.intercepted(this), SuspendState.UNDECIDED)
                    // The launched variant 2 has no completion of its own. Its only path back to
                    // this coroutine is the continuation it carries.
                    Builders.launch(scope, null, null, DeviceConnectCoroutine(names, directory, data, key, continuation, null), 3)
                    val value = continuation.getOrThrow()
                    // getOrThrow gives the suspended marker if nothing has completed the
                    // continuation yet, and this body then waits at label 1. Otherwise it gives
                    // the value already provided.
                    outcome = if (value === suspended) suspended else value
                }
                return outcome
            }
            4 -> {
                // Requests location updates from one provider and stays alive while the scope is active.
                val scope = receiver as Scope
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val manager: LocationManager = LocationProvider.locationManager()
                    val provider = first as String
                    val resultRef = second as ValueRef
                    val parentScope = third as CancellableScope
                    val continuation = fourth as SafeResumable
                    // The listener gets the scope, the shared result reference, the parent scope
                    // and the continuation. What it does with them on an update lives in
                    // LocationUpdateListener.
                    val listener = LocationUpdateListener()
                    listener.scope = scope
                    listener.resultRef = resultRef
                    listener.parentScope = parentScope
                    listener.continuation = continuation
                    // Asks the Android location manager for updates at most every 1000 ms with no
                    // minimum distance, delivered on the main looper.
                    manager.requestLocationUpdates(provider, 1000L, 0.0f, listener, Looper.getMainLooper())
                }
                // Keeps this job alive by waking every 1000 ms, and returns once the scope is no
                // longer active.
                while (true) {
                    if (!ScopeUtils.isActive(scope)) {
                        return UnitResult.INSTANCE
                    }
                    receiver = scope
                    label = 1
                    if (DelayUtils.delay(1000L, this) === suspended) {
                        return suspended
                    }
                }
            }
            5 -> {
                // Listens on every provider for up to 30 seconds; with no location the parent is cancelled.
                val continuation = fourth as SafeResumable
                val parentScope = third as CancellableScope
                val resultRef = second as ValueRef
                val scope = receiver as Scope
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val providers = first as List<*>
                    val jobs = ArrayList<Any?>(IterableUtils.sizeOrDefault(providers))
                    // Launches variant 4 once per provider name. All of them share one result
                    // reference, one parent scope and one continuation, and each job gets a
                    // completion callback.
                    for (provider in providers) {
                        val job = Builders.launch(scope, null, null,
                            DeviceConnectCoroutine(provider as String, resultRef, parentScope, continuation, null, 4), 3)
                        val handler = CompletionCallback(3)
                        jobs.add(job.invokeOnCompletion(handler))
                    }
                    receiver = null
                    label = 1
                    // Waits the full 30000 ms whatever the providers do; the result is checked
                    // only after that.
                    if (DelayUtils.delay(30000L, this) === suspended) {
                        return suspended
                    }
                }
                Objects.toString(resultRef.element)
                // If no location was stored in resultRef within that time, the parent scope is
                // cancelled and the waiting continuation is completed with null. When a location
                // is present, nothing more happens here.
                if (resultRef.element == null) {
                    ScopeUtils.cancel(parentScope, null)
                    continuation.complete(null)
                }
                return UnitResult.INSTANCE
            }
            6 -> {
                // Registers the controller as running, invalidates known scopes and runs the recompose loop.
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val resumeLabel = label
                val job: JobHandle
                val handle: ObserverHandle
                if (resumeLabel == 0) {
                    ResultChecks.throwOnFailure(result)
                    job = JobUtils.jobOf((receiver as Scope).coroutineContext())
                    val controller = second as RecomposeController
                    // Under the controller lock, a stored close cause is rethrown and a state at
                    // or below ShuttingDown fails. An existing runner also fails. Only then is
                    // this job recorded as the runner.
                    synchronized(controller.lock) {
                        val closeCause = controller.closeCause
                        if (closeCause != null) {
                            throw closeCause
                        }
                        if ((controller.state.getValue() as RecomposeState).compareTo(RecomposeState.ShuttingDown) <= 0) {
                            throw IllegalStateException("Recomposer shut down")
                        }
                        if (controller.runnerJob != null) {
                            throw IllegalStateException("Recomposer already running")
                        }
                        controller.runnerJob = job
                        // A pending work continuation at this point is reported as a runtime
                        // error.
                        if (controller.pendingWorkContinuation() != null) {
                            RuntimeErrors.composeRuntimeError("called outside of runRecomposeAndApplyChanges")
                        }
                    }
                    // Registers an apply observer that targets the controller, the same way
                    // collectSnapshots does. The handle disposes it when the run ends, normally or
                    // by failure.
                    val applyObserver = ApplyObserver(7)
                    applyObserver.target = second as RecomposeController
                    Snapshots.advanceGlobal(Snapshots.globalSnapshot)
                    synchronized(Snapshots.lock) {
                        Snapshots.applyObservers = Snapshots.applyObservers.plusElement(applyObserver)
                    }
                    handle = ObserverHandle(17)
                    handle.observer = applyObserver
                    val info = (second as RecomposeController).recomposerInfo
                    // Appends the info to the shared running set unless it is already there.
                    do {
                        // The set is a persistent map from each entry to its previous and next
                        // links, plus first and last keys. Adding to a non-empty set rewrites the
                        // old last entry so it points to info, and adds info with the old last as
                        // previous and the end marker as next. If another thread swapped the set
                        // in between, compareAndSet fails and the append is rebuilt from the new
                        // set. An unchanged set ends the loop without writing.
                        val running = RecomposeController.runningRecomposers
                        val current = running.getValue() as LinkedSet
                        val end = ChainEnd.INSTANCE
                        val links = current.links
                        val updated: LinkedSet
                        if (links.containsKey(info)) {
                            updated = current
                        } else if (current.isEmpty()) {
                            val added = links.put(info, Link(end, end))
                            updated = LinkedSet(info, info, added)
                        } else {
                            val last = current.last
                            val lastLink = links.get(last)!!
                            val previous = (lastLink as Link).previous
                            val added = links.put(last, Link(previous, info)).put(info, Link(last, end))
                            updated = LinkedSet(current.first, info, added)
                        }
                    } while (current !== updated && !running.compareAndSet(current, updated))
                } else if (resumeLabel == 1) {
                    handle = first as ObserverHandle
                    job = receiver as JobHandle
                } else {
                    CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    if (resumeLabel == 0) {
                        val controller = second as RecomposeController
                        // The composition list is taken under the lock and walked outside it.
                        // Every observation value that is a recompose scope with an owner is
                        // invalidated before the loop starts.
                        val compositions = synchronized(controller.lock) {
                            controller.knownCompositions()
                        }
                        val size = compositions.size
                        for (index in 0 until size) {
                            for (entry in (compositions.get(index) as CompositionRecord).observations.values) {
                                val scope = if (entry is RecomposeScopeRecord) entry else null
                                if (scope != null) {
                                    val owner = scope.owner
                                    if (owner != null) {
                                        owner.invalidate(scope, null)
                                    }
                                }
                            }
                        }
                        val body = third as RecomposeBlock
                        val clock = fourth as FrameClock
                        // Runs the loop body with the frame clock inside coroutineScope. A resume
                        // at label 1 means the loop has ended.
                        val loop = RecomposeLoop(body, clock, null, 2)
                        receiver = job
                        first = handle
                        label = 1
                        if (ScopeUtils.coroutineScope(loop, this) === suspended) {
                            return suspended
                        }
                    } else {
                        ResultChecks.throwOnFailure(result)
                    }
                } catch (e: Throwable) {
                    // On failure the same cleanup runs as on a normal end, and then the throwable
                    // is rethrown. The observer handle is disposed, the runner is cleared, and the
                    // info is removed from the registry.
                    handle.dispose()
                    val controller = second as RecomposeController
                    synchronized(controller.lock) {
                        // The identity check means a runner recorded by a different run is left in
                        // place.
                        if (controller.runnerJob === job) {
                            controller.runnerJob = null
                        }
                        if (controller.pendingWorkContinuation() != null) {
                            RuntimeErrors.composeRuntimeError("called outside of runRecomposeAndApplyChanges")
                        }
                    }
                    RecomposerRegistry.remove((second as RecomposeController).recomposerInfo)
                    throw e
                }
                // The normal end clears the runner and the registry entry the same way the failure
                // path does.
                handle.dispose()
                val controller = second as RecomposeController
                synchronized(controller.lock) {
                    if (controller.runnerJob === job) {
                        controller.runnerJob = null
                    }
                    if (controller.pendingWorkContinuation() != null) {
                        RuntimeErrors.composeRuntimeError("called outside of runRecomposeAndApplyChanges")
                    }
                }
                RecomposerRegistry.remove((second as RecomposeController).recomposerInfo)
                return UnitResult.INSTANCE
            }
            7 -> {
                // Sends the host location once and records that it has been sent.
                val useCase = fourth as HostLocationUseCase
                // The use case's map object may be null; it is created below when needed.
                var mapKit = useCase.mapKit
                val tag = useCase.tag
                val preferences = useCase.preferences
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val resumeLabel = label
                val outcome: Any?
                if (resumeLabel == 3) {
                    ResultChecks.throwOnFailure(result)
                    outcome = (result as ResultBox).value
                } else {
                    val location: Location
                    val resources: Resources
                    val client: ServiceClient
                    val dispatcher: MainDispatcher
                    // Label 2 restores the saved locals after the map object was created, and
                    // takes the resumed result as that object.
                    if (resumeLabel == 2) {
                        dispatcher = third as MainDispatcher
                        resources = second as Resources
                        client = first as ServiceClient
                        location = receiver as Location
                        ResultChecks.throwOnFailure(result)
                        mapKit = result as MapKit
                    } else {
                        val found: Any?
                        if (resumeLabel == 1) {
                            ResultChecks.throwOnFailure(result)
                            found = result
                        } else if (resumeLabel == 0) {
                            ResultChecks.throwOnFailure(result)
                            // The flag defaults to true, so the first run sends the location. It
                            // is set to false only after a successful report below, and while it
                            // is false this body logs and returns at once.
                            if (!preferences.prefs.getBoolean("key_vienna_use_case_should_send_host_location", true)) {
                                return Log.d(tag, "Host location already sent.")
                            }
                            label = 1
                            found = LocationProvider.instance.currentLocation(this)
                            if (found === suspended) {
                                return suspended
                            }
                        } else {
                            CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        val lastKnown = found as Location?
                        lastKnown.toString()
                        // With no location the body logs and ends. The flag stays true, so a later
                        // run tries again.
                        if (lastKnown == null) {
                            return Log.d(tag, "Unable to retrieve host location.")
                        }
                        location = lastKnown
                        mapKit.toString()
                        client = LocationReporter.defaultClient
                        resources = useCase.resources
                        dispatcher = MainDispatchers.instance
                        // A missing map object is created through the use case. The location,
                        // client, resources and dispatcher are saved in the slots across that
                        // suspension.
                        if (mapKit == null) {
                            receiver = location
                            first = client
                            second = resources
                            third = dispatcher
                            label = 2
                            val created = HostLocationUseCase.createMapKit(useCase, this)
                            if (created === suspended) {
                                return suspended
                            }
                            mapKit = created as MapKit
                        }
                    }
                    val reporter = LocationReporter()
                    reporter.resources = resources
                    reporter.dispatcher = dispatcher
                    reporter.mapKit = mapKit
                    "vienna_" + LocationReporter::class.java.simpleName
                    reporter.maxAttempts = 3
                    val callback = ReporterCallback()
                    callback.reporter = reporter
                    reporter.callback = callback
                    val formatter = LocationFormatter(23)
                    // The slots are cleared before the final suspension because nothing after
                    // label 3 reads them.
                    receiver = null
                    first = null
                    second = null
                    third = null
                    label = 3
                    val reported = reporter.report(location, formatter, this)
                    if (reported === suspended) {
                        return suspended
                    }
                    outcome = (reported as ResultBox).value
                }
                // A non-failure outcome is the reported address string. It is sent as a host
                // location analytics event, through the use case's analytics manager when one is
                // set. The send-once flag is then turned off.
                if (outcome !is FailureBox) {
                    val address = outcome as String
                    val event = AnalyticsEvent()
                    event.source = ViennaAnalytics.Origin.HOST
                    event.type = ViennaAnalytics.Category.LOCATION
                    event.value = address
                    val manager = useCase.analyticsManager
                    val tracked = if (manager != null) event.withManager(manager) else event.standalone()
                    tracked.send()
                    PreferenceUtils.putBoolean(preferences.prefs, "key_vienna_use_case_should_send_host_location", false)
                }
                val error = ResultBox.exceptionOrNull(outcome)
                if (error != null) {
                    error.message
                }
                // The outcome is returned boxed, whether it is a success or a failure.
                return ResultBox.box(outcome)
            }
            8 -> return collectSnapshots(result)
            else -> {
                // Applies the current drag delta, feeds the velocity trackers and waits for the next event.
                val axis = third as DragAxis
                val eventRef = fourth as ValueRef
                val controller = second as DragController
                val suspended = SuspendState.COROUTINE_SUSPENDED
                var received: Any?
                var ref: ValueRef
                val dragScope: DragScope
                if (label != 0) {
                    if (label != 1) {
                        CoroutineErrors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ref = first as ValueRef
                    dragScope = receiver as DragScope
                    ResultChecks.throwOnFailure(result)
                    received = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    dragScope = receiver as DragScope
                    // The first pass applies the event already in eventRef. Its offset is turned
                    // into a delta by the drag axis and then mapped back to an offset on the
                    // controller's axis for scrollBy. The amount scrollBy reports is passed to
                    // consume.
                    val delta = axis.offsetToDelta(axis.reverseOffset((eventRef.element as DragEvent).offset))
                    val dragAxis = controller.axis
                    dragAxis.consume(dragAxis.reverseOffset(dragScope.scrollBy(dragAxis.deltaToOffset(dragAxis.reverseDelta(delta)), 1)))
                    // A final event ends the drag without waiting for more events.
                    if ((eventRef.element as DragEvent).isFinal) {
                        return UnitResult.INSTANCE
                    }
                    val events = controller.events
                    receiver = dragScope
                    first = eventRef
                    label = 1
                    // Waits for the next event inside coroutineScope. A resume at label 1 carries
                    // that event as its result.
                    received = ScopeUtils.coroutineScope(ReceiveEventTask(events, null, 13), this)
                    if (received === suspended) {
                        return suspended
                    }
                    ref = eventRef
                }
                while (true) {
                    // The received event replaces the current one; ref and eventRef are the same
                    // reference at this point.
                    ref.element = received
                    val event = eventRef.element as DragEvent
                    // Each offset packs two floats into one Long. The high 32 bits go to the x
                    // tracker and the low 32 bits to the y tracker, both stamped with the event
                    // time.
                    val velocity = controller.velocity
                    val time = event.time
                    val offset = event.offset
                    (velocity.xTracker as AxisVelocity).addPosition(Float.fromBits((offset shr 32).toInt()), time)
                    (velocity.yTracker as AxisVelocity).addPosition(Float.fromBits((offset and 0xffffffffL).toInt()), time)
                    // An event already queued is taken without suspending. Its position is tracked
                    // too, and it is merged into the current event, so a burst of events leads to
                    // one scrollBy call.
                    val next = DragController.pollEvent(controller.events)
                    if (next != null) {
                        val nextVelocity = controller.velocity
                        val nextTime = next.time
                        val nextOffset = next.offset
                        (nextVelocity.xTracker as AxisVelocity).addPosition(Float.fromBits((nextOffset shr 32).toInt()), nextTime)
                        (nextVelocity.yTracker as AxisVelocity).addPosition(Float.fromBits((nextOffset and 0xffffffffL).toInt()), nextTime)
                        eventRef.element = (eventRef.element as DragEvent).merge(next)
                    }
                    // The merged event is applied the same way as on the first pass.
                    val delta = axis.offsetToDelta(axis.reverseOffset((eventRef.element as DragEvent).offset))
                    val dragAxis = controller.axis
                    dragAxis.consume(dragAxis.reverseOffset(dragScope.scrollBy(dragAxis.deltaToOffset(dragAxis.reverseDelta(delta)), 1)))
                    if ((eventRef.element as DragEvent).isFinal) {
                        return UnitResult.INSTANCE
                    }
                    val events = controller.events
                    receiver = dragScope
                    first = eventRef
                    label = 1
                    received = ScopeUtils.coroutineScope(ReceiveEventTask(events, null, 13), this)
                    // A suspended receive leaves the loop and returns the marker. A receive that
                    // completes at once loops again with the new event.
                    if (received === suspended) {
                        break
                    }
                    ref = eventRef
                }
                return suspended
            }
        }
    }
}
