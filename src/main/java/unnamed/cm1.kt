package unnamed

/** A flow collector as the renamed files call it: h is the collector's emit. */
interface cm1 {
    suspend fun h(value: Any?)
}
