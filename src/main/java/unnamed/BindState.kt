package unnamed

/** Where ViennaApp's bind of BeatsBudService stands. */
data class BindState(
    @JvmField var bound: Boolean = false,
    @JvmField var binding: Boolean = false,
    @JvmField var unbindRequested: Boolean = false
)
