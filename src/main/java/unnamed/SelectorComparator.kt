package unnamed

/**
 * Kotlin's compareBy(selector) (kind 0): values are ordered by what the selector gives for them.
 * compareBy is inline, so this Comparator is the caller's own lambda class, not a library type.
 */
class SelectorComparator(val kind: Int) : Comparator<Any?> {
    lateinit var selector: (Any?) -> Comparable<*>?

    override fun compare(first: Any?, second: Any?): Int = compareValues(selector(first), selector(second))
}
