package unnamed

/** A one-argument function as the renamed files call it: a is invoke. */
fun interface hs1 {
    fun a(value: Any?): Any?
}
