package unnamed

/** Kotlin's compareBy(selector) (kind 0): values are ordered by what the selector gives for them. */
class SelectorComparator(val kind: Int) : Comparator<Any?> {
    lateinit var selector: (Any?) -> Comparable<*>?

    override fun compare(first: Any?, second: Any?): Int = compareValues(selector(first), selector(second))
}
