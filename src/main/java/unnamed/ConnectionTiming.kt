package unnamed

/** Timing mode the socket connect reads before it times an attempt; nothing in the tree sets it, so it stays 0. */
object ConnectionTiming {
    @JvmField
    var mode = 0
}
