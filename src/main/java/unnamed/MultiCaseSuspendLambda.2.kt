// Piece of unnamed/MultiCaseSuspendLambda.kt: these top-level suspend functions (collectInContext is back in MultiCaseSuspendLambda.kt) wait for their obfuscated types (pk3, ar0, am1, de3, a35, ...) and their callers.
suspend fun refreshLocalizedAssets(collector: kotlinx.coroutines.flow.FlowCollector<Any?>, useCase: ViennaUseCase<*, *>, request: DeviceRequest) {
    // A use case whose repository is not a PropertyRepository makes this cast throw
    // ClassCastException before anything is collected.
    val repository = useCase.repository as PropertyRepository
    val deviceAddress = request.address
    val forwarding = PropertyCollector()
    // Values that the flow delivers to forwarding reach the caller's collector through this
    // downstream link, so it is set before the flow built from the repository and address is
    // collected.
    forwarding.downstream = collector
    e9.F(DeviceCommandCoroutine(repository, deviceAddress, null, 1)).a(forwarding)
}

suspend fun syncObservedTables(connection: de3, tracker: a35) {
    // When connection.c() yields true the function returns at once, and every flag in the tracker
    // is left untouched.
    if (connection.c() as Boolean) {
        return
    }
    val states = tracker.g as d63
    val lock = states.e
    // Lock e is held across both the computation and the connection.e call. Flag f stays true only
    // for that span, and the finally clears it even if connection.e throws.
    lock.lock()
    try {
        states.f = true
        val stateLock = states.a
        stateLock.lock()
        val changes: Array<c63>?
        try {
            // Flag d is cleared here, so a second call without new changes computes nothing.
            // Example: counts b = [2, 0] with flags c = [false, true] give [ADD, REMOVE], and c
            // becomes [true, false]; b = [1] with c = [true] gives [NO_OP], changed stays false
            // and changes is null.
            if (states.d) {
                states.d = false
                val length = states.b.size
                var changed = false
                // Compare the observer counts with the current trigger state of each table
                val result = Array(length) { i ->
                    val observed = states.b[i] > 0L
                    val observedStates = states.c
                    if (observed != observedStates[i]) {
                        observedStates[i] = observed
                        changed = true
                        if (observed) c63.ADD else c63.REMOVE
                    } else {
                        c63.NO_OP
                    }
                }
                changes = if (changed) result else null
            } else {
                changes = null
            }
        } finally {
            // Lock a is released before connection.e runs, so only lock e is held during that
            // call.
            stateLock.unlock()
        }
        try {
            if (changes != null && changes.isNotEmpty()) {
                connection.e(v05.IMMEDIATE, z25(changes, tracker, connection, null))
            }
        } finally {
            states.f = false
        }
    } finally {
        lock.unlock()
    }
}

suspend fun forwardToCollector(collector: kotlinx.coroutines.flow.FlowCollector<Any?>, flow: am1, value: yb5) {
    val handler = us(12)
    handler.i = value
    handler.h = collector
    flow.a(handler)
}

suspend fun startPrimaryRead(device: DeviceWithProperties, name: String, target: DeviceSettingsController) {
    val repository = target.settingsRepository as SettingsRepositoryImpl
    val loader = DeviceFlowLoader()
    loader.repository = repository
    val flow = e9.z(loader.load(DevicePropertyQuery(name, device)) as am1)
    val gd = NotificationToggleStep()
    gd.controller = target
    gd.device = device
    gd.name = name
    flow.a(gd)
}

suspend fun filterAndCollect(tracker: g62, spec: am5, listener: m73) {
    val matching = ArrayList<jo0>()
    for (item in tracker.a) {
        val controller = item as jo0
        // Only elements whose b(spec) returns true contribute a flow, each built from spec.j. The
        // flow list is sized by ue0.C0 of the matches before it is filled.
        if (controller.b(spec)) {
            matching.add(controller)
        }
    }
    val flows = ArrayList<am1>(ue0.C0(matching))
    for (controller in matching) {
        flows.add(controller.a(spec.j))
    }
    val flowArray = te0.b1(flows).toTypedArray()
    val combined = vb0(7)
    combined.h = flowArray
    val flow = e9.z(combined)
    val us1 = us(15)
    us1.h = listener
    us1.i = spec
    flow.a(us1)
}

suspend fun awaitFutureResult(wrapper: um5, worker: jm2): Any? {
    az1.o()
    val future = worker.a()
    val delegate = future.h
    try {
        // An already completed future is read without suspending
        if (delegate.isDone) {
            var interrupted = false
            try {
                // get() is retried after every InterruptedException until it returns. The finally
                // then restores the interrupt flag, so the caller still sees the interruption.
                while (true) {
                    try {
                        return future.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
    } catch (e: ExecutionException) {
        // When a completed future failed, its ExecutionException is unwrapped and the cause is
        // thrown instead.
        throw e.cause!!
    }
    // An unfinished future suspends the coroutine. m3 receives the future and the continuation and
    // is registered on the delegate with y21.INSTANCE, and cancelling the continuation runs p5
    // with worker and future.
    return suspendCancellableCoroutine<Any?> { continuation ->
        val listener = m3(12)
        listener.h = future
        listener.i = continuation
        delegate.b(listener, y21.INSTANCE)
        val cancelHandler = p5(3)
        cancelHandler.h = worker
        cancelHandler.i = future
        continuation.invokeOnCancellation(cancelHandler)
    }
}
