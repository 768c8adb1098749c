package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** A MutableStateFlow (starting at initial, by default null) under the names its callers use. */
class MutableValueFlow(initial: Any? = null) : MutableStateFlow<Any?> by MutableStateFlow(initial) {
    fun update(newValue: Any?) {
        value = newValue
    }

    /** Sets newValue when the value is expect; a null expect sets it whatever the value is. */
    fun updateState(expect: Any?, newValue: Any?): Boolean {
        if (expect == null) {
            value = newValue
            return true
        }
        return compareAndSet(expect, newValue)
    }
}
