// Piece of unnamed/AddressLookup.kt: its resultFlow, companion factory and reverseGeocode (with the imports it needs: kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED, android.location.Location, java.lang.invoke.VarHandle, kotlin.jvm.internal.Intrinsics), which nothing in the tree calls; they wait for SnapshotErrorLog, ContinuationFrame, ReverseGeocodeContinuation, AddressCallback, GeocodeResult, IndexedFactory, AddressStateFlow and CurveMath.createCallback (missing). Moved unchanged; later sessions move them back.
    @JvmField var resultFlow: AddressStateFlow? = null
    companion object {
        @JvmField
        val factory = IndexedFactory(19)
    }
    fun reverseGeocode(
        location: Location,
        request: SnapshotErrorLog,
        continuation: ContinuationFrame
    ): Any? {
        // Reuse the caller's frame when it is resuming this call
        val frame: ReverseGeocodeContinuation
        // The top bit of label marks a frame being resumed. It is stripped before reuse. Any other
        // continuation is wrapped in a new frame.
        if (continuation is ReverseGeocodeContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label = continuation.label - Int.MIN_VALUE
            frame = continuation
        } else {
            frame = ReverseGeocodeContinuation(this, continuation)
        }
        var j = frame.result
        val lr = COROUTINE_SUSPENDED
        val label = frame.label
        if (label != 0) {
            if (label != 1) {
                Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultHolder.check(j)
        } else {
            ResultHolder.check(j)
            // The language tag comes from the first configured locale. resources must be set, or
            // !! throws.
            val language = resources!!.configuration.locales.get(0).toLanguageTag()

            val eh = CurveMath.createCallback()
            val kit = mapKit
            val latitude = location.latitude
            val longitude = location.longitude

            val ev = AddressCallback()
            ev.deferred = eh
            ev.request = request
            // This fence publishes the callback's fields before the callback is passed to the
            // request.
            VarHandle.storeStoreFence()

            // mapKit must be set, or !! throws.
            kit!!.requestAddressForCoordinates(latitude, longitude, language, ev)

            // Label 1 is set before the await, so a resume unwraps the delivered result.
            frame.label = 1
            j = eh.await(frame)
            if (j == lr) {
                return lr
            }
        }

        // The value is unwrapped the same way whether the result came back at once or on resume.
        return (j as GeocodeResult).value
    }
